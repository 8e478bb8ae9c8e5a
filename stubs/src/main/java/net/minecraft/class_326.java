/* Stand-in for Minecraft's item color provider (class_326): an identity only. */
package net.minecraft;

public interface class_326 {
}

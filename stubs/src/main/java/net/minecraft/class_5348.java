/* Stand-in for Minecraft's string visitable (class_5348): text with a plain string. */
package net.minecraft;

public interface class_5348 {
    String getString();
}

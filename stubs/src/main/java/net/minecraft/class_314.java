/* Stand-in for Minecraft's recipe book group (class_314): an identity only. */
package net.minecraft;

public class class_314 {
}

/* Stand-in for Minecraft's frustum (class_4604): an identity only. */
package net.minecraft;

public class class_4604 {
}

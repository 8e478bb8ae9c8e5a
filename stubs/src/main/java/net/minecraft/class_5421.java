/* Stand-in for Minecraft's recipe book category (class_5421): an identity only. */
package net.minecraft;

public class class_5421 {
}

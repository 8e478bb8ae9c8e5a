/* Stand-in for Minecraft's client player (class_746): plain state only. */
package net.minecraft;

public class class_746 extends class_1657 {
    public class_746() {
    }
}

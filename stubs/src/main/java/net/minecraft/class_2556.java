/* Stand-in for Minecraft's message type (class_2556) and its parameters (class_2556.class_7602): identities only. */
package net.minecraft;

public class class_2556 {
    /** Parameters */
    public static class class_7602 {
    }
}

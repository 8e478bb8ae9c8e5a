/* Stand-in for Minecraft's vertex consumer provider (class_4597) and its immediate kind (class_4597.class_4598): identities only. */
package net.minecraft;

public interface class_4597 {
    /** Immediate */
    class class_4598 implements class_4597 {
    }
}

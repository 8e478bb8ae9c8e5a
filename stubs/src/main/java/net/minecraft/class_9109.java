/* Stand-in for Minecraft's projectile deflection (class_9109): only the constant this mod names. */
package net.minecraft;

public interface class_9109 {
    /** NONE */
    class_9109 field_48347 = new class_9109() {
    };
}

/* Stand-in for Minecraft's particle types (class_2398): only the particles this mod names. */
package net.minecraft;

public final class class_2398 {
    /** EXPLOSION */
    public static final class_2394 field_11236 = new class_2394() {
    };
    /** EXPLOSION_EMITTER */
    public static final class_2394 field_11221 = new class_2394() {
    };

    /** BUBBLE */
    public static final class_2394 field_11247 = new class_2394() {
    };

    private class_2398() {
    }
}

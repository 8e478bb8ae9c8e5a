/* Stand-in for Minecraft's heightmap (class_2902): only the members this mod calls, plain behaviour. */
package net.minecraft;

public class class_2902 {
    protected class_2902() {
    }

    /** Type */
    public enum class_2903 {
        /** MOTION_BLOCKING_NO_LEAVES */
        field_13203
    }
}

/* Stand-in for Minecraft's equipment slot (class_1304): only the members this mod calls, plain behaviour. */
package net.minecraft;

public enum class_1304 {
    /** MAINHAND */
    field_6173,
    /** OFFHAND */
    field_6171,
    /** CHEST */
    field_6174,
    /** BODY */
    field_48824;

    /** getType */
    public class_1305 method_5925() {
        return switch (this) {
            case field_6173, field_6171 -> class_1305.field_6177;
            case field_48824 -> class_1305.field_48825;
            default -> class_1305.field_6178;
        };
    }

    /** Type */
    public enum class_1305 {
        /** HAND */
        field_6177,
        /** HUMANOID_ARMOR */
        field_6178,
        /** ANIMAL_ARMOR */
        field_48825
    }
}

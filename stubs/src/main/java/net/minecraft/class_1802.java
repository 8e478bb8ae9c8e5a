/* Stand-in for Minecraft's items (class_1802): only the items this mod names, as plain items. */
package net.minecraft;

public final class class_1802 {
    public static final class_1792 field_8162 = item();
    public static final class_1792 field_8465 = item();
    public static final class_1792 field_8477 = item();
    /** MAP */
    public static final class_1792 field_8895 = item();
    /** FILLED_MAP */
    public static final class_1792 field_8204 = item();
    /** ENDER_EYE */
    public static final class_1792 field_8449 = item();
    /** EMERALD */
    public static final class_1792 field_8687 = item();
    /** COMPASS */
    public static final class_1792 field_8251 = item();
    /** TOTEM_OF_UNDYING */
    public static final class_1792 field_8288 = item();

    private class_1802() {
    }

    private static class_1792 item() {
        return new class_1792(new class_1792.class_1793());
    }
}

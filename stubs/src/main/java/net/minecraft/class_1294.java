/* Stand-in for Minecraft's status effects (class_1294): only the effects this mod names, as direct entries. */
package net.minecraft;

public final class class_1294 {
    /** FIRE_RESISTANCE */
    public static final class_6880<class_1291> field_5918 = effect();
    /** WATER_BREATHING */
    public static final class_6880<class_1291> field_5923 = effect();
    /** CONDUIT_POWER */
    public static final class_6880<class_1291> field_5927 = effect();
    /** BLINDNESS */
    public static final class_6880<class_1291> field_5919 = effect();

    private class_1294() {
    }

    private static class_6880<class_1291> effect() {
        return class_6880.method_40223(new class_1291() {
        });
    }
}

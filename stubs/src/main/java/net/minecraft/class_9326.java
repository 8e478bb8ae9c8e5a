/* Stand-in for Minecraft's component changes (class_9326): only the empty value this mod names. */
package net.minecraft;

public final class class_9326 {
    /** EMPTY */
    public static final class_9326 field_49588 = new class_9326();

    private class_9326() {
    }
}

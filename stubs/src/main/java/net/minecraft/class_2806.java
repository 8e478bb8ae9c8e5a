/* Stand-in for Minecraft's chunk status (class_2806): only the status this mod names. */
package net.minecraft;

public final class class_2806 {
    /** STRUCTURE_STARTS */
    public static final class_2806 field_16423 = new class_2806();

    private class_2806() {
    }
}

/* Stand-in for Minecraft's status effect util (class_1292): only the members this mod calls. */
package net.minecraft;

public final class class_1292 {
    private class_1292() {
    }

    /** hasWaterBreathing */
    public static boolean method_5574(class_1309 entity) {
        return entity.method_6059(class_1294.field_5923) || entity.method_6059(class_1294.field_5927);
    }
}

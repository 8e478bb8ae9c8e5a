/* Stand-in for Minecraft's experience orb entity (class_1303): only the members this mod calls, plain behaviour. */
package net.minecraft;

public class class_1303 extends class_1297 {
    private int amount;

    protected class_1303() {
    }

    /** spawn: one orb holding the whole amount at that position, none for 0 or less */
    public static void method_31493(class_3218 world, class_243 pos, int amount) {
        if (amount > 0) {
            class_1303 orb = new class_1303();
            orb.amount = amount;
            orb.method_5814(pos.field_1352, pos.field_1351, pos.field_1350);
            world.method_8649(orb);
        }
    }

    /** getExperienceAmount */
    public int method_5919() {
        return this.amount;
    }
}

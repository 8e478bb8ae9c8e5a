/* Stand-in for Minecraft's dolphin (class_1433): the treasure position it swims to. */
package net.minecraft;

public class class_1433 extends class_1297 {
    private class_2338 treasurePos = class_2338.field_10980;

    protected class_1433() {
    }

    /** setTreasurePos */
    public void method_6493(class_2338 treasurePos) {
        this.treasurePos = treasurePos;
    }
}

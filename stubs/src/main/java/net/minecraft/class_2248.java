/* Stand-in for Minecraft's block (class_2248): holds its default state. */
package net.minecraft;

public class class_2248 extends class_4970 {
    private final class_2680 defaultState;

    public class_2248(class_4970.class_2251 settings) {
        super(settings);
        this.defaultState = new class_2680(this);
    }

    /** getBlastResistance */
    public float method_9520() {
        return this.settings.resistance;
    }

    /** getPlacementState: the default state */
    public class_2680 method_9605(class_1750 context) {
        return method_9564();
    }

    /** getDefaultState */
    public final class_2680 method_9564() {
        return this.defaultState;
    }
}

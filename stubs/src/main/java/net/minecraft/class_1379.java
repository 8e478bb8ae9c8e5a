/* Stand-in for Minecraft's wander-around goal (class_1379): only the members this mod calls, plain behaviour. */
package net.minecraft;

public class class_1379 {
    /** mob */
    protected final class_1314 field_6566;

    public class_1379(class_1314 mob) {
        this.field_6566 = mob;
    }
}

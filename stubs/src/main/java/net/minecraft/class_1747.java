/* Stand-in for Minecraft's block item (class_1747): only the members this mod calls, plain behaviour. */
package net.minecraft;

public class class_1747 extends class_1792 {
    private final class_2248 block;

    public class_1747(class_2248 block, class_1792.class_1793 settings) {
        super(settings);
        this.block = block;
    }

    /** getBlock */
    public class_2248 method_7711() {
        return this.block;
    }
}

/* Stand-in for Minecraft's block state (class_2680): only the members this mod calls, plain behaviour. */
package net.minecraft;

public class class_2680 {
    private class_2248 block;

    protected class_2680() {
    }

    public class_2680(class_2248 block) {
        this.block = block;
    }

    /** getBlock */
    public class_2248 method_26204() {
        return this.block;
    }

    /** isAir */
    public boolean method_26215() {
        return this.block == class_2246.field_10124;
    }

    /** getFluidState: the stand-in's blocks hold no fluid */
    public class_3610 method_26227() {
        return class_3610.EMPTY;
    }
}

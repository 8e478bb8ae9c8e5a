/* Stand-in for Minecraft's slot (class_1735): only the members this mod calls, plain behaviour. */
package net.minecraft;

public class class_1735 {
    /** index: the slot's index in its inventory */
    public final int field_7874;
    /** inventory */
    public final class_1263 field_7871;

    protected class_1735() {
        this(null, 0, 0, 0);
    }

    public class_1735(class_1263 inventory, int index, int x, int y) {
        this.field_7874 = index;
        this.field_7871 = inventory;
    }

    /** getStack */
    public class_1799 method_7677() {
        return this.field_7871.method_5438(this.field_7874);
    }

    /** setStack */
    public void method_7673(class_1799 stack) {
        this.field_7871.method_5447(this.field_7874, stack);
        this.method_7668();
    }

    /** markDirty */
    public void method_7668() {
        this.field_7871.method_5431();
    }

    /** canTakeItems */
    public boolean method_7674(class_1657 player) {
        return true;
    }

    /** isEnabled */
    public boolean method_7682() {
        return true;
    }

    /** canBeHighlighted */
    public boolean method_51306() {
        return true;
    }
}

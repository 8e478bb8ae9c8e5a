/* Stand-in for Minecraft's item entity (class_1542): only the members this mod calls, plain behaviour. */
package net.minecraft;

public class class_1542 extends class_1297 {
    private class_1799 stack = class_1799.field_8037;

    protected class_1542() {
    }

    public class_1542(class_1937 world, double x, double y, double z, class_1799 stack) {
        this.method_51502(world);
        this.method_5814(x, y, z);
        this.stack = stack;
    }

    /** getStack */
    public class_1799 method_6983() {
        return this.stack;
    }

    /** setStack */
    public void method_6979(class_1799 stack) {
        this.stack = stack;
    }
}

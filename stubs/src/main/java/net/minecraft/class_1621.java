/* Stand-in for Minecraft's slime entity (class_1621): only the members this mod calls, plain behaviour. */
package net.minecraft;

public class class_1621 extends class_1308 {
    private int size = 1;

    protected class_1621() {
    }

    /** setSize */
    public void method_7161(int size, boolean heal) {
        this.size = size;
    }

    /** getSize */
    public int method_7152() {
        return this.size;
    }
}

/* Stand-in for Minecraft's slime entity (class_1621): only the members this mod calls, plain behaviour. */
package net.minecraft;

public class class_1621 extends class_1308 {
    protected class_1621() {
    }

    /** getSize: a stand-in slime is of the smallest size */
    public int method_7152() {
        return 1;
    }
}

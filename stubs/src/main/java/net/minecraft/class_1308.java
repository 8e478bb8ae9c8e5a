/* Stand-in for Minecraft's mob entity (class_1308): only the members this mod calls, plain behaviour. */
package net.minecraft;

public class class_1308 extends class_1309 {
    private class_1309 target;

    protected class_1308() {
    }

    /** setTarget */
    public void method_5980(class_1309 target) {
        this.target = target;
    }
}

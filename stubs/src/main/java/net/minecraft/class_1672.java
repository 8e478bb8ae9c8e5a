/* Stand-in for Minecraft's eye of ender entity (class_1672): the position it flies to. */
package net.minecraft;

public class class_1672 extends class_1297 {
    private class_2338 target;

    protected class_1672() {
    }

    /** initTargetPos */
    public void method_7478(class_2338 target) {
        this.target = target;
    }
}

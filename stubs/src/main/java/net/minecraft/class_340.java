/* Stand-in for Minecraft's debug HUD (class_340): shown or not; draws nothing. */
package net.minecraft;

public class class_340 {
    private boolean showDebugHud;

    /** shouldShowDebugHud */
    public boolean method_53536() {
        return this.showDebugHud;
    }

    /** render */
    public void method_1846(class_332 context) {
    }
}

/* Stand-in for Minecraft's ender eye item (class_1777): only a mixin target for this mod. */
package net.minecraft;

public class class_1777 extends class_1792 {
    public class_1777(class_1792.class_1793 settings) {
        super(settings);
    }
}

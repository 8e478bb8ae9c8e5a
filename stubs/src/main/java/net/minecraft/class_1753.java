/* Stand-in for Minecraft's bow item (class_1753): only named by this mod. */
package net.minecraft;

public class class_1753 extends class_1792 {
    public class_1753(class_1792.class_1793 settings) {
        super(settings);
    }
}

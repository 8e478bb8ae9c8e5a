/* Stand-in for Minecraft's bone meal item (class_1752): only named by this mod. */
package net.minecraft;

public class class_1752 extends class_1792 {
    public class_1752(class_1792.class_1793 settings) {
        super(settings);
    }
}

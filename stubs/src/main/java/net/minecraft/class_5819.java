/* Stand-in for Minecraft's random (class_5819): only the members this mod calls. */
package net.minecraft;

public interface class_5819 {
    /** nextDouble */
    double method_43058();
}

/* Stand-in for Minecraft's brewing stand block entity (class_2589): only named by this mod. */
package net.minecraft;

public class class_2589 extends class_2586 {
    public class_2589(class_2338 pos, class_2680 state) {
        super(null, pos, state);
    }
}

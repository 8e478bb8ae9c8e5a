/* Stand-in for Minecraft's used-ender-eye criterion (class_2143): triggering it grants nothing in the stand-in. */
package net.minecraft;

public class class_2143 {
    public class_2143() {
    }

    /** trigger: the stand-in has no advancements */
    public void method_9157(class_3222 player, class_2338 strongholdPos) {
    }
}

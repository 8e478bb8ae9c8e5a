/* Stand-in for Minecraft's proto chunk (class_2839): only named by this mod. */
package net.minecraft;

public class class_2839 extends class_2791 {
    public class_2839(class_1923 pos) {
        super(pos);
    }
}

/* Stand-in for Minecraft's farmland block (class_2344): only named by this mod. */
package net.minecraft;

public class class_2344 extends class_2248 {
    public class_2344(class_4970.class_2251 settings) {
        super(settings);
    }
}

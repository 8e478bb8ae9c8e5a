/* Stand-in for Minecraft's note block (class_2428): only the members this mod calls, plain behaviour. */
package net.minecraft;

public class class_2428 extends class_2248 {
    /** NOTE */
    public static final class_2758 field_11324 = class_2758.method_11867("note", 0, 24);

    public class_2428(class_4970.class_2251 settings) {
        super(settings);
    }
}

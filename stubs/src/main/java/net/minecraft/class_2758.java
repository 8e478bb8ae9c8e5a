/* Stand-in for Minecraft's int block state property (class_2758): only the members this mod calls, plain behaviour. */
package net.minecraft;

public class class_2758 extends class_2769<Integer> {
    protected class_2758(String name) {
        super(name);
    }

    /** of: the stand-in keeps no range */
    public static class_2758 method_11867(String name, int min, int max) {
        return new class_2758(name);
    }
}

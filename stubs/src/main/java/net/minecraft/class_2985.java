/* Stand-in for Minecraft's player advancement tracker (class_2985): only the members this mod calls, plain behaviour. */
package net.minecraft;

public class class_2985 {
    /** owner */
    private class_3222 field_13391;

    public class_2985(class_3222 owner) {
        this.field_13391 = owner;
    }
}

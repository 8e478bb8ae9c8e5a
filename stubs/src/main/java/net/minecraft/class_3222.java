/* Stand-in for Minecraft's server player (class_3222): plain state only. */
package net.minecraft;

public class class_3222 extends class_1657 {
    /** networkHandler */
    public class_3244 field_13987;

    public class_3222() {
    }

    /** getServerWorld */
    public class_3218 method_51469() {
        return (class_3218) this.method_37908();
    }
}

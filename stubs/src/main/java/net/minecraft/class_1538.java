/* Stand-in for Minecraft's lightning bolt (class_1538): an entity, plain state only. */
package net.minecraft;

public class class_1538 extends class_1297 {
    public class_1538() {
    }
}

/* Stand-in for Minecraft's sound events (class_3417): only the sounds this mod names, registered in class_7923. */
package net.minecraft;

public final class class_3417 {
    /** ENTITY_GENERIC_EXPLODE */
    public static final class_6880.class_6883<class_3414> field_15152 = class_2378.method_47985(class_7923.field_41172,
            class_2960.method_60656("entity.generic.explode"), class_3414.method_47908(class_2960.method_60656("entity.generic.explode")));

    private class_3417() {
    }
}

/* Stand-in for Minecraft's custom data component (class_9279): an NBT compound never changed in place. */
package net.minecraft;

import java.util.function.Consumer;

public final class class_9279 {
    /** DEFAULT */
    public static final class_9279 field_49302 = new class_9279(new class_2487());

    private final class_2487 nbt;

    private class_9279(class_2487 nbt) {
        this.nbt = nbt;
    }

    /** of: keeps a copy */
    public static class_9279 method_57456(class_2487 nbt) {
        return new class_9279(nbt.method_10553());
    }

    /** apply: edits a copy of the stack's data and sets it back; empty data removes the component */
    public static void method_57452(class_9331<class_9279> type, class_1799 stack, Consumer<class_2487> editor) {
        class_9279 current = stack.method_57824(type);
        class_2487 nbt = (current == null ? field_49302 : current).method_57461();
        editor.accept(nbt);
        if (nbt.method_33133()) {
            stack.method_57381(type);
        } else {
            stack.method_57379(type, method_57456(nbt));
        }
    }

    /** contains */
    public boolean method_57450(String key) {
        return this.nbt.method_10545(key);
    }

    /** copyNbt */
    public class_2487 method_57461() {
        return this.nbt.method_10553();
    }
}

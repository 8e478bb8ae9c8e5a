/* Stand-in for Fabric Transfer API's item variant: an item with its stack's components (equal by item), without count, blank for none. */
package net.fabricmc.fabric.api.transfer.v1.item;

import java.util.Objects;

import net.fabricmc.fabric.api.transfer.v1.storage.TransferVariant;
import net.minecraft.class_1792;
import net.minecraft.class_1799;

public final class ItemVariant implements TransferVariant<class_1792> {
    private static final ItemVariant BLANK = new ItemVariant(class_1799.field_8037);

    /** A copy of the stack it was made of: its item and components. */
    private final class_1799 stack;

    private ItemVariant(class_1799 stack) {
        this.stack = stack;
    }

    public static ItemVariant blank() {
        return BLANK;
    }

    public static ItemVariant of(class_1799 stack) {
        return stack.method_7960() ? BLANK : new ItemVariant(stack.method_7972());
    }

    @Override
    public boolean isBlank() {
        return this.stack.method_7960();
    }

    public class_1792 getItem() {
        return this.stack.method_7909();
    }

    public boolean matches(class_1799 stack) {
        return stack.method_7960() ? isBlank() : stack.method_7909() == getItem();
    }

    public class_1799 toStack(int count) {
        if (isBlank()) {
            return class_1799.field_8037;
        }
        class_1799 copy = this.stack.method_7972();
        copy.method_7939(count);
        return copy;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ItemVariant variant && variant.getItem() == getItem();
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(getItem());
    }
}

/* Stand-in for Fabric Transfer API's item variant: an item without count, blank for none. */
package net.fabricmc.fabric.api.transfer.v1.item;

import java.util.Objects;

import net.fabricmc.fabric.api.transfer.v1.storage.TransferVariant;
import net.minecraft.class_1792;
import net.minecraft.class_1799;

public final class ItemVariant implements TransferVariant<class_1792> {
    private static final ItemVariant BLANK = new ItemVariant(null);

    private final class_1792 item;

    private ItemVariant(class_1792 item) {
        this.item = item;
    }

    public static ItemVariant blank() {
        return BLANK;
    }

    public static ItemVariant of(class_1799 stack) {
        return stack.method_7960() ? BLANK : new ItemVariant(stack.method_7909());
    }

    @Override
    public boolean isBlank() {
        return this.item == null;
    }

    public class_1792 getItem() {
        return this.item;
    }

    public boolean matches(class_1799 stack) {
        return stack.method_7960() ? isBlank() : stack.method_7909() == this.item;
    }

    public class_1799 toStack(int count) {
        return isBlank() ? class_1799.field_8037 : new class_1799(this.item, count);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ItemVariant variant && variant.item == this.item;
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(this.item);
    }
}

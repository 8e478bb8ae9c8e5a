/*
 * Holds an NBT snapshot plus the registry provider it was decoded with, stored on stacks as the
 * component value. The snapshot is copied on construction and on every read, so no caller shares
 * the stored compound. Equality and hashing use only the snapshot, so two values differing only in
 * provider are equal.
 */
package dev.ixdelix.gemini.component.internal.itemstack;

import com.mojang.serialization.Codec;

import java.util.Objects;

import net.minecraft.class_2487;
import net.minecraft.class_5455;
import net.minecraft.class_7225;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public final class ItemStackComponentData {
    // Decoding uses the provider pushed for the current thread
    static final Codec<ItemStackComponentData> CODEC = class_2487.field_25128.xmap(
            tag -> new ItemStackComponentData(tag, ItemStackComponentDataContext.current()),
            data -> data.snapshot().method_10553()
    );

    /**
     * The network form carries only the snapshot; the reader turns a null tag into an empty
     * compound and takes its provider from the buffer.
     */
    static final class_9139<class_9129, ItemStackComponentData> STREAM_CODEC = class_9139.method_56437(
            (buffer, data) -> buffer.method_10794(data.snapshot()),
            buffer -> {
                class_2487 tag = buffer.method_10798();
                return new ItemStackComponentData(tag == null ? new class_2487() : tag, buffer.method_56349());
            }
    );

    private final class_2487 snapshot;
    private final class_7225.class_7874 provider;

    ItemStackComponentData(class_2487 snapshot, class_7225.class_7874 provider) {
        this.snapshot = snapshot.method_10553();
        // So provider() never returns null.
        this.provider = provider == null ? class_5455.field_40585 : provider;
    }

    class_2487 snapshot() {
        return snapshot.method_10553();
    }

    class_7225.class_7874 provider() {
        return provider;
    }

    @Override
    public boolean equals(Object object) {
        return object instanceof ItemStackComponentData other && snapshot.equals(other.snapshot);
    }

    @Override
    public int hashCode() {
        return Objects.hash(snapshot);
    }

    @Override
    public String toString() {
        return "ItemStackComponentData" + snapshot;
    }
}

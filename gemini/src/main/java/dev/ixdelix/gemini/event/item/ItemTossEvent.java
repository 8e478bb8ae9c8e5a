/*
 * A cancelable event for a player tossing a stack, built either from an item entity, taking the
 * stack from its method_6983 result, or from a bare stack with no entity.
 */
package dev.ixdelix.gemini.event.item;

import dev.ixdelix.gemini.event.Cancelable;
import dev.ixdelix.gemini.event.GeminiEvent;

import java.util.Objects;

import net.minecraft.class_1542;
import net.minecraft.class_1657;
import net.minecraft.class_1799;

import org.jetbrains.annotations.Nullable;

@Cancelable
public class ItemTossEvent extends GeminiEvent {
    private final class_1657 player;
    private final class_1799 stack;
    /**
     * Null when the event was built from a stack alone, and getItemEntity then returns null.
     */
    @Nullable
    private final class_1542 itemEntity;

    public ItemTossEvent(class_1657 player, class_1542 itemEntity) {
        // itemEntity must not be null here, because method_6983 is called on it before any null
        // check.
        this(player, itemEntity.method_6983(), itemEntity);
    }

    public ItemTossEvent(class_1657 player, class_1799 stack) {
        this(player, stack, null);
    }

    /**
     * Player and stack are required and throw NullPointerException when missing; only the entity
     * may be null.
     */
    private ItemTossEvent(class_1657 player, class_1799 stack, @Nullable class_1542 itemEntity) {
        this.player = Objects.requireNonNull(player, "player");
        this.stack = Objects.requireNonNull(stack, "stack");
        this.itemEntity = itemEntity;
    }

    public class_1657 getPlayer() {
        return player;
    }

    public class_1799 getStack() {
        return stack;
    }

    @Nullable
    public class_1542 getItemEntity() {
        return itemEntity;
    }
}

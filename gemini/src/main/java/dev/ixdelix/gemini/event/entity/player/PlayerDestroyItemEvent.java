/*
 * Describes a stack breaking in a player's use: the player, the stack as it was before breaking,
 * and optionally the hand that held it. It extends GeminiEvent directly rather than PlayerEvent,
 * so it keeps its own player field.
 */
package dev.ixdelix.gemini.event.entity.player;

import dev.ixdelix.gemini.event.GeminiEvent;

import java.util.Objects;

import net.minecraft.class_1268;
import net.minecraft.class_1657;
import net.minecraft.class_1799;

import org.jetbrains.annotations.Nullable;

/**
 * Fired when a stack breaks under the player's control.
 */
public class PlayerDestroyItemEvent extends GeminiEvent {

    private final class_1657 player;
    private final class_1799 original;
    @Nullable
    private final class_1268 hand;

    public PlayerDestroyItemEvent(class_1657 player, class_1799 original, @Nullable class_1268 hand) {
        this.player = Objects.requireNonNull(player, "player");
        this.original = Objects.requireNonNull(original, "original");
        // Hand is the one field left unchecked, so listeners must handle null when the hand is not
        // known.
        this.hand = hand;
    }

    /** Player associated with the destroyed stack. */
    public class_1657 getPlayer() {
        return player;
    }

    /** Stack prior to destruction. */
    public class_1799 getOriginal() {
        return original;
    }

    /** Hand that held the item, or {@code null} if unknown. */
    @Nullable
    public class_1268 getHand() {
        return hand;
    }
}

/*
 * Carries the player, the bow stack and the hand for an arrow being nocked, plus a hasAmmo flag
 * that handlers may overwrite. The three references are null-checked and fixed at construction,
 * and the class is marked @Cancelable.
 */
package dev.ixdelix.gemini.event.projectile;

import dev.ixdelix.gemini.event.Cancelable;
import dev.ixdelix.gemini.event.GeminiEvent;

import java.util.Objects;

import net.minecraft.class_1268;
import net.minecraft.class_1657;
import net.minecraft.class_1799;

@Cancelable
public class ArrowNockEvent extends GeminiEvent {
    private final class_1657 player;
    private final class_1799 bow;
    private final class_1268 hand;
    /**
     * This is the only mutable field; it starts as whatever the caller passed and setHasAmmo
     * replaces it outright.
     */
    private boolean hasAmmo;

    public ArrowNockEvent(class_1657 player, class_1799 bow, class_1268 hand, boolean hasAmmo) {
        this.player = Objects.requireNonNull(player, "player");
        this.bow = Objects.requireNonNull(bow, "bow");
        this.hand = Objects.requireNonNull(hand, "hand");
        this.hasAmmo = hasAmmo;
    }

    public class_1657 getPlayer() {
        return player;
    }

    public class_1799 getBow() {
        return bow;
    }

    public class_1268 getHand() {
        return hand;
    }

    public boolean hasAmmo() {
        return hasAmmo;
    }

    public void setHasAmmo(boolean hasAmmo) {
        this.hasAmmo = hasAmmo;
    }
}

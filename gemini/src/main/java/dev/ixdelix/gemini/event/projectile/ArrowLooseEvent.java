/*
 * Carries the player, the bow stack and a charge value for an arrow being let loose. The player
 * and bow are null-checked and fixed, while handlers may rewrite the charge through setCharge. The
 * class is marked @Cancelable.
 */
package dev.ixdelix.gemini.event.projectile;

import dev.ixdelix.gemini.event.Cancelable;
import dev.ixdelix.gemini.event.GeminiEvent;

import java.util.Objects;

import net.minecraft.class_1657;
import net.minecraft.class_1799;

@Cancelable
public class ArrowLooseEvent extends GeminiEvent {
    private final class_1657 player;
    private final class_1799 bow;
    private int charge;

    public ArrowLooseEvent(class_1657 player, class_1799 bow, int charge) {
        this.player = Objects.requireNonNull(player, "player");
        this.bow = Objects.requireNonNull(bow, "bow");
        this.charge = charge;
    }

    public class_1657 getPlayer() {
        return player;
    }

    public class_1799 getBow() {
        return bow;
    }

    public int getCharge() {
        return charge;
    }

    /**
     * There is no range check, so any int, including zero or a negative value, is stored as given.
     */
    public void setCharge(int charge) {
        this.charge = charge;
    }
}

/*
 * Carries a class_1429 together with the class_1657 acting on it, both fixed once built; a null
 * player fails straight away with a NullPointerException naming it.
 */
package dev.ixdelix.gemini.event.entity.living;

import dev.ixdelix.gemini.event.Cancelable;
import dev.ixdelix.gemini.event.entity.EntityEvent;

import java.util.Objects;

import net.minecraft.class_1429;
import net.minecraft.class_1657;

@Cancelable
public class AnimalTameEvent extends EntityEvent {
    private final class_1657 player;

    public AnimalTameEvent(class_1429 animal, class_1657 player) {
        super(animal);
        this.player = Objects.requireNonNull(player, "player");
    }

    /**
     * The cast relies on the constructor having handed a class_1429 to super.
     */
    public class_1429 getAnimal() {
        return (class_1429) getEntity();
    }

    public class_1657 getPlayer() {
        return this.player;
    }
}

/*
 * Event pairing a living entity with a removed class_1293; both are final, and a null effect
 * throws NullPointerException with message "effect".
 */
package dev.ixdelix.gemini.event.effect;

import dev.ixdelix.gemini.event.entity.LivingEvent;

import java.util.Objects;

import net.minecraft.class_1293;
import net.minecraft.class_1309;

public class MobEffectRemovedEvent extends LivingEvent {

    private final class_1293 effect;

    public MobEffectRemovedEvent(class_1309 entity, class_1293 effect) {
        super(entity);
        this.effect = Objects.requireNonNull(effect, "effect");
    }

    public class_1293 getEffect() {
        return effect;
    }
}

/*
 * Marked @HasResult, this event pairs a living entity with the class_1293 under test; the single
 * extra field is final and a null effect throws NullPointerException.
 */
package dev.ixdelix.gemini.event.effect;

import dev.ixdelix.gemini.event.HasResult;
import dev.ixdelix.gemini.event.entity.LivingEvent;

import java.util.Objects;

import net.minecraft.class_1293;
import net.minecraft.class_1309;

@HasResult
public class MobEffectApplicableEvent extends LivingEvent {

    private final class_1293 effect;

    public MobEffectApplicableEvent(class_1309 entity, class_1293 effect) {
        super(entity);
        this.effect = Objects.requireNonNull(effect, "effect");
    }

    public class_1293 getEffect() {
        return effect;
    }
}

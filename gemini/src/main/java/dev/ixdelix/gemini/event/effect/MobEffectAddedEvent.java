/*
 * Event data for a class_1293 being added to a living entity, with the one it replaced and a
 * class_1297 source, all in final fields; LivingEvent rejects a null entity before these are set.
 */
package dev.ixdelix.gemini.event.effect;

import dev.ixdelix.gemini.event.entity.LivingEvent;

import java.util.Objects;

import net.minecraft.class_1293;
import net.minecraft.class_1297;
import net.minecraft.class_1309;

/** Carries a newly added mob effect and the effect it replaced, if any. */
public class MobEffectAddedEvent extends LivingEvent {

    private final class_1293 effect;
    private final class_1293 previousEffect;
    private final class_1297 source;

    public MobEffectAddedEvent(class_1309 entity, class_1293 effect, class_1293 previousEffect, class_1297 source) {
        super(entity);
        this.effect = Objects.requireNonNull(effect, "effect");
        // Only effect is null-checked, so getPreviousEffect and getSource can return null.
        this.previousEffect = previousEffect;
        this.source = source;
    }

    public class_1293 getEffect() {
        return effect;
    }

    public class_1293 getPreviousEffect() {
        return previousEffect;
    }

    public class_1297 getSource() {
        return source;
    }
}

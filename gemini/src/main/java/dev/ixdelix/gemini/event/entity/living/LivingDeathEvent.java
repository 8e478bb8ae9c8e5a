/*
 * Cancelable event recording a living entity and a class_1282 source; unlike the source in
 * MobEffectAddedEvent, this one is required and a null throws NullPointerException.
 */
package dev.ixdelix.gemini.event.entity.living;

import dev.ixdelix.gemini.event.Cancelable;
import dev.ixdelix.gemini.event.entity.LivingEvent;

import java.util.Objects;

import net.minecraft.class_1282;
import net.minecraft.class_1309;

@Cancelable
public class LivingDeathEvent extends LivingEvent {

    private final class_1282 source;

    public LivingDeathEvent(class_1309 entity, class_1282 source) {
        super(entity);
        this.source = Objects.requireNonNull(source, "source");
    }

    public class_1282 getSource() {
        return source;
    }
}

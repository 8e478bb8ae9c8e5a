/*
 * Event with no data beyond its living entity; it adds no fields or checks.
 */
package dev.ixdelix.gemini.event.entity.living;

import dev.ixdelix.gemini.event.entity.LivingEvent;

import net.minecraft.class_1309;

public class LivingJumpEvent extends LivingEvent {

    public LivingJumpEvent(class_1309 entity) {
        super(entity);
    }
}

/*
 * Posted when a living entity is attacked, before any damage is dealt, with the source and the
 * amount. Listeners can only cancel it; the amount is not read back.
 */
package dev.ixdelix.gemini.event.entity.living;

import dev.ixdelix.gemini.event.Cancelable;
import dev.ixdelix.gemini.event.entity.LivingEvent;

import java.util.Objects;

import net.minecraft.class_1282;
import net.minecraft.class_1309;

@Cancelable
public class LivingAttackEvent extends LivingEvent {
    private final class_1282 source;
    private final float amount;

    public LivingAttackEvent(class_1309 entity, class_1282 source, float amount) {
        super(entity);
        this.source = Objects.requireNonNull(source, "source");
        this.amount = amount;
    }

    public class_1282 getSource() {
        return this.source;
    }

    public float getAmount() {
        return this.amount;
    }
}

/*
 * Carries the amount a living entity is about to be hurt by, with its class_1282 source.
 * Listeners may replace the amount; a negative one is stored as 0.
 */
package dev.ixdelix.gemini.event.entity.living;

import dev.ixdelix.gemini.event.Cancelable;
import dev.ixdelix.gemini.event.entity.LivingEvent;

import java.util.Objects;

import net.minecraft.class_1282;
import net.minecraft.class_1309;

@Cancelable
public class LivingHurtEvent extends LivingEvent {
    private final class_1282 source;
    private float amount;

    public LivingHurtEvent(class_1309 entity, class_1282 source, float amount) {
        super(entity);
        this.source = Objects.requireNonNull(source, "source");
        this.amount = Math.max(0.0F, amount);
    }

    public class_1282 getSource() {
        return this.source;
    }

    public float getAmount() {
        return this.amount;
    }

    public void setAmount(float amount) {
        this.amount = Math.max(0.0F, amount);
    }
}

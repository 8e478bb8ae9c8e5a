/*
 * Records a class_1282 source, a class_1799 totem and the class_1268 holding it. All three must be
 * non-null and are fixed once built, so listeners can read them but not change them.
 */
package dev.ixdelix.gemini.event.entity.living;

import dev.ixdelix.gemini.event.Cancelable;
import dev.ixdelix.gemini.event.entity.LivingEvent;

import java.util.Objects;

import net.minecraft.class_1268;
import net.minecraft.class_1282;
import net.minecraft.class_1309;
import net.minecraft.class_1799;

@Cancelable
public class LivingUseTotemEvent extends LivingEvent {
    private final class_1282 source;
    private final class_1799 totem;
    private final class_1268 handHolding;

    public LivingUseTotemEvent(class_1309 entity, class_1282 source, class_1799 totem) {
        // Without an explicit hand, the event assumes field_5808.
        this(entity, source, totem, class_1268.field_5808);
    }

    public LivingUseTotemEvent(class_1309 entity, class_1282 source, class_1799 totem, class_1268 handHolding) {
        super(entity);
        this.source = Objects.requireNonNull(source, "source");
        this.totem = Objects.requireNonNull(totem, "totem");
        // Passing null for any of the three throws NullPointerException naming that argument.
        this.handHolding = Objects.requireNonNull(handHolding, "handHolding");
    }

    public class_1282 getSource() {
        return this.source;
    }

    public class_1799 getTotem() {
        return this.totem;
    }

    public class_1268 getHandHolding() {
        return this.handHolding;
    }
}

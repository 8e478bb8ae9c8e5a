/*
 * Posted when a mob is about to break a block, with the position and the state found there.
 * Canceling it keeps the block.
 */
package dev.ixdelix.gemini.event.entity.living;

import dev.ixdelix.gemini.event.Cancelable;
import dev.ixdelix.gemini.event.entity.LivingEvent;

import java.util.Objects;

import net.minecraft.class_1309;
import net.minecraft.class_2338;
import net.minecraft.class_2680;

@Cancelable
public class LivingDestroyBlockEvent extends LivingEvent {
    private final class_2338 pos;
    private final class_2680 state;

    public LivingDestroyBlockEvent(class_1309 entity, class_2338 pos, class_2680 state) {
        super(entity);
        this.pos = Objects.requireNonNull(pos, "pos");
        this.state = Objects.requireNonNull(state, "state");
    }

    public class_2338 getPos() {
        return this.pos;
    }

    public class_2680 getState() {
        return this.state;
    }
}

/*
 * Event describing one class_1304 slot of a living entity changing from a previous class_1799 to a
 * current one; all three fields are final and null-checked.
 */
package dev.ixdelix.gemini.event.entity.living;

import dev.ixdelix.gemini.event.entity.LivingEvent;

import java.util.Objects;

import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1799;

public class LivingEquipmentChangeEvent extends LivingEvent {

    private final class_1304 slot;
    private final class_1799 previous;
    private final class_1799 current;

    public LivingEquipmentChangeEvent(class_1309 entity, class_1304 slot, class_1799 previous, class_1799 current) {
        super(entity);
        this.slot = Objects.requireNonNull(slot, "slot");
        // Both sides are required, so a null before or after value throws NullPointerException
        // whose message names the parameter, such as "previous".
        this.previous = Objects.requireNonNull(previous, "previous");
        this.current = Objects.requireNonNull(current, "current");
    }

    public class_1304 getSlot() {
        return slot;
    }

    public class_1799 getPrevious() {
        return previous;
    }

    public class_1799 getCurrent() {
        return current;
    }
}

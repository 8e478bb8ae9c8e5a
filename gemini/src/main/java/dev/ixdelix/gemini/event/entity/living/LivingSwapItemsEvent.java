/*
 * Holds the two class_1799 values proposed for a hand swap; listeners may replace either, but the
 * setters refuse null.
 */
package dev.ixdelix.gemini.event.entity.living;

import dev.ixdelix.gemini.event.Cancelable;
import dev.ixdelix.gemini.event.entity.LivingEvent;

import java.util.Objects;

import net.minecraft.class_1309;
import net.minecraft.class_1799;

@Cancelable
public class LivingSwapItemsEvent extends LivingEvent {
    private class_1799 itemSwappedToMainHand;
    private class_1799 itemSwappedToOffHand;

    public LivingSwapItemsEvent(class_1309 entity) {
        super(entity);
        // The roles cross: the main-hand value is built from method_6079 and the off-hand value
        // from method_6047, each passed through method_7972 when the event is built.
        this.itemSwappedToMainHand = entity.method_6079().method_7972();
        this.itemSwappedToOffHand = entity.method_6047().method_7972();
    }

    public class_1799 getItemSwappedToMainHand() {
        return this.itemSwappedToMainHand;
    }

    public void setItemSwappedToMainHand(class_1799 itemSwappedToMainHand) {
        this.itemSwappedToMainHand = Objects.requireNonNull(itemSwappedToMainHand, "itemSwappedToMainHand");
    }

    public class_1799 getItemSwappedToOffHand() {
        return this.itemSwappedToOffHand;
    }

    public void setItemSwappedToOffHand(class_1799 itemSwappedToOffHand) {
        this.itemSwappedToOffHand = Objects.requireNonNull(itemSwappedToOffHand, "itemSwappedToOffHand");
    }
}

/*
 * Bundles, for one stacking interaction, the carried stack, the stack it lands on, the slot, the
 * click action and the menu, all fixed at construction. The class is marked Cancelable and adds no
 * setters of its own. The getters hand back the very objects passed in, not copies, so changing a
 * returned stack changes the live one.
 */
package dev.ixdelix.gemini.event.entity.player;

import dev.ixdelix.gemini.event.Cancelable;
import dev.ixdelix.gemini.event.GeminiEvent;

import java.util.Objects;

import net.minecraft.class_1703;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_5536;

/**
 * Fired when a carried stack is stacked onto another stack in a container slot.
 */
@Cancelable
public class ItemStackedOnOtherEvent extends GeminiEvent {

    private final class_1799 carried;
    private final class_1799 stackedOn;
    private final class_1735 slot;
    private final class_5536 action;
    private final class_1703 menu;

    public ItemStackedOnOtherEvent(class_1799 carried,
                                   class_1799 stackedOn,
                                   class_1735 slot,
                                   class_5536 action,
                                   class_1703 menu) {
        // Every argument is required, and a null fails here with a NullPointerException naming the
        // parameter.
        this.carried = Objects.requireNonNull(carried, "carried");
        this.stackedOn = Objects.requireNonNull(stackedOn, "stackedOn");
        this.slot = Objects.requireNonNull(slot, "slot");
        this.action = Objects.requireNonNull(action, "action");
        this.menu = Objects.requireNonNull(menu, "menu");
    }

    /** Carried stack prior to stacking. */
    public class_1799 getCarried() {
        return carried;
    }

    /** Stack being stacked onto. */
    public class_1799 getStackedOn() {
        return stackedOn;
    }

    /** Host slot that triggered the action. */
    public class_1735 getSlot() {
        return slot;
    }

    /** Click action performed (left / right). */
    public class_5536 getAction() {
        return action;
    }

    /** Container menu handling the interaction. */
    public class_1703 getMenu() {
        return menu;
    }
}

/*
 * Groups two class_1309 parties with an optional class_1296 result that listeners may replace or
 * clear. The partner is stored as given, with no null check, while the first party goes to super.
 */
package dev.ixdelix.gemini.event.entity.living;

import dev.ixdelix.gemini.event.Cancelable;
import dev.ixdelix.gemini.event.entity.LivingEvent;

import net.minecraft.class_1296;
import net.minecraft.class_1309;

import org.jetbrains.annotations.Nullable;

@Cancelable
public class BabyEntitySpawnEvent extends LivingEvent {
    private final class_1309 partner;
    private class_1296 child;

    public BabyEntitySpawnEvent(class_1309 parent, class_1309 partner, @Nullable class_1296 child) {
        super(parent);
        this.partner = partner;
        this.child = child;
    }

    public class_1309 getPartner() {
        return this.partner;
    }

    @Nullable
    public class_1296 getChild() {
        return this.child;
    }

    /**
     * Null is accepted and stored as is.
     */
    public void setChild(@Nullable class_1296 child) {
        this.child = child;
    }
}

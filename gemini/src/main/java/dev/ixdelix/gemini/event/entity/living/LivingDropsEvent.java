/*
 * Exposes a list of class_1799 alongside its class_1282 source, a looting level and a recently-hit
 * flag, all fixed once built.
 */
package dev.ixdelix.gemini.event.entity.living;

import dev.ixdelix.gemini.event.Cancelable;
import dev.ixdelix.gemini.event.entity.LivingEvent;

import java.util.List;
import java.util.Objects;

import net.minecraft.class_1282;
import net.minecraft.class_1309;
import net.minecraft.class_1799;

@Cancelable
public class LivingDropsEvent extends LivingEvent {
    private final class_1282 source;
    private final List<class_1799> drops;
    private final int lootingLevel;
    private final boolean recentlyHit;

    public LivingDropsEvent(class_1309 entity, class_1282 source, List<class_1799> drops, int lootingLevel, boolean recentlyHit) {
        super(entity);
        this.source = Objects.requireNonNull(source, "source");
        // The list is kept by reference, not copied, so listeners editing getDrops change the
        // caller's own list. Whether it can be edited depends on the list passed in.
        this.drops = Objects.requireNonNull(drops, "drops");
        // A negative level is stored as 0, so -1 becomes 0.
        this.lootingLevel = Math.max(0, lootingLevel);
        this.recentlyHit = recentlyHit;
    }

    public class_1282 getSource() {
        return this.source;
    }

    public List<class_1799> getDrops() {
        return this.drops;
    }

    public int getLootingLevel() {
        return this.lootingLevel;
    }

    public boolean isRecentlyHit() {
        return this.recentlyHit;
    }
}

/*
 * Cancelable EntityEvent subtype describing a mob spawn at a level and an x, y, z position, tagged
 * with a spawn type and a POSITION_CHECK or FINALIZE phase. Everything except spawnGroupData is
 * fixed at construction. That value may be null, and it is the one field handlers can replace.
 */
package dev.ixdelix.gemini.event.spawn;

import dev.ixdelix.gemini.event.Cancelable;
import dev.ixdelix.gemini.event.entity.EntityEvent;

import java.util.Objects;

import net.minecraft.class_1308;
import net.minecraft.class_1315;
import net.minecraft.class_1936;
import net.minecraft.class_3730;

import org.jetbrains.annotations.Nullable;

@Cancelable
public class MobSpawnEvent extends EntityEvent {
    private final class_1936 level;
    /**
     * The coordinates are stored as given with no bounds or NaN check, and nothing here ties them
     * to the mob's own position.
     */
    private final double x;
    private final double y;
    private final double z;
    private final class_3730 spawnType;
    private final Phase phase;
    @Nullable
    private class_1315 spawnGroupData;

    public enum Phase {
        POSITION_CHECK,
        FINALIZE
    }

    public MobSpawnEvent(class_1308 mob, class_1936 level, double x, double y, double z, class_3730 spawnType, Phase phase, @Nullable class_1315 spawnGroupData) {
        super(mob);
        this.level = Objects.requireNonNull(level, "level");
        this.x = x;
        this.y = y;
        this.z = z;
        this.spawnType = Objects.requireNonNull(spawnType, "spawnType");
        this.phase = Objects.requireNonNull(phase, "phase");
        // Null is allowed here and in the setter, so callers of getSpawnGroupData must handle it.
        this.spawnGroupData = spawnGroupData;
    }

    public class_1308 getMob() {
        // The cast holds because the constructor accepts only a class_1308.
        return (class_1308) getEntity();
    }

    public class_1936 getLevel() {
        return level;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getZ() {
        return z;
    }

    public class_3730 getSpawnType() {
        return spawnType;
    }

    public Phase getPhase() {
        return phase;
    }

    @Nullable
    public class_1315 getSpawnGroupData() {
        return spawnGroupData;
    }

    public void setSpawnGroupData(@Nullable class_1315 spawnGroupData) {
        this.spawnGroupData = spawnGroupData;
    }
}

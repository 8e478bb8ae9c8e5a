/*
 * Hands handlers the mob, level, difficulty and spawn type of a spawn being finalized, all four
 * null-checked and immutable. The class is @Cancelable but has no setters, so handlers can only
 * read these values.
 */
package dev.ixdelix.gemini.event.spawn;

import dev.ixdelix.gemini.event.Cancelable;
import dev.ixdelix.gemini.event.GeminiEvent;

import java.util.Objects;

import net.minecraft.class_1266;
import net.minecraft.class_1308;
import net.minecraft.class_3730;
import net.minecraft.class_5425;

@Cancelable
public class FinalizeSpawnEvent extends GeminiEvent {
    private final class_1308 mob;
    private final class_5425 level;
    private final class_1266 difficulty;
    private final class_3730 spawnType;

    /**
     * The checks run in declaration order, so when several arguments are null the exception names
     * the first of mob, level, difficulty and spawnType.
     */
    public FinalizeSpawnEvent(class_1308 mob, class_5425 level, class_1266 difficulty, class_3730 spawnType) {
        this.mob = Objects.requireNonNull(mob, "mob");
        this.level = Objects.requireNonNull(level, "level");
        this.difficulty = Objects.requireNonNull(difficulty, "difficulty");
        this.spawnType = Objects.requireNonNull(spawnType, "spawnType");
    }

    public class_1308 getMob() {
        return mob;
    }

    public class_5425 getLevel() {
        return level;
    }

    public class_1266 getDifficulty() {
        return difficulty;
    }

    public class_3730 getSpawnType() {
        return spawnType;
    }
}

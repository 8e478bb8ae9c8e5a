/*
 * Describes a pending change of a player's spawn point, which listeners may cancel but not alter.
 * The dimension, position and forced flag are all final. The dimension is required, while the
 * position may be null.
 */
package dev.ixdelix.gemini.event.world;

import dev.ixdelix.gemini.event.Cancelable;
import dev.ixdelix.gemini.event.entity.player.PlayerEvent;

import java.util.Objects;

import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_5321;

import org.jetbrains.annotations.Nullable;

/** Cancelable event for a change of a player's spawn point. */
@Cancelable
public class PlayerSetSpawnEvent extends PlayerEvent {
    private final class_5321<class_1937> dimension;

    @Nullable
    private final class_2338 pos;

    private final boolean forced;

    public PlayerSetSpawnEvent(
        final class_1657 player,
        final class_5321<class_1937> dimension,
        @Nullable final class_2338 pos,
        final boolean forced
    ) {
        super(player);
        this.dimension = Objects.requireNonNull(dimension, "dimension");
        // pos is stored without a null check, so listeners must be ready for getPos to return
        // null.
        this.pos = pos;
        this.forced = forced;
    }

    public class_5321<class_1937> getDimension() {
        return this.dimension;
    }

    @Nullable
    public class_2338 getPos() {
        return this.pos;
    }

    public boolean isForced() {
        return this.forced;
    }
}

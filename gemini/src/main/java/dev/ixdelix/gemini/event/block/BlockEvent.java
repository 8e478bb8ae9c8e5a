/*
 * Base of events about one block: the level, the position and the block state there, all
 * non-null and fixed at construction. Not cancelable itself; subclasses add that where needed.
 */
package dev.ixdelix.gemini.event.block;

import dev.ixdelix.gemini.event.GeminiEvent;

import java.util.Objects;

import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2680;

public class BlockEvent extends GeminiEvent {
    private final class_1937 level;
    private final class_2338 pos;
    private final class_2680 state;

    public BlockEvent(class_1937 level, class_2338 pos, class_2680 state) {
        this.level = Objects.requireNonNull(level, "level");
        this.pos = Objects.requireNonNull(pos, "pos");
        this.state = Objects.requireNonNull(state, "state");
    }

    public class_1937 getLevel() {
        return level;
    }

    public class_2338 getPos() {
        return pos;
    }

    public class_2680 getState() {
        return state;
    }
}

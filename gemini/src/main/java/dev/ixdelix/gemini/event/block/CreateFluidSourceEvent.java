/*
 * Asks listeners whether a fluid source may form at a position, answered through the inherited
 * EventResult; it is not cancelable, so setCanceled(true) throws.
 */
package dev.ixdelix.gemini.event.block;

import dev.ixdelix.gemini.event.EventResult;
import dev.ixdelix.gemini.event.GeminiEvent;
import dev.ixdelix.gemini.event.HasResult;

import java.util.Objects;

import net.minecraft.class_1937;
import net.minecraft.class_2338;

/** Decides whether a new fluid source may form at a position. */
@HasResult
public class CreateFluidSourceEvent extends GeminiEvent {
    private final class_1937 level;
    private final class_2338 pos;

    public CreateFluidSourceEvent(class_1937 level, class_2338 pos) {
        this.level = Objects.requireNonNull(level, "level");
        this.pos = Objects.requireNonNull(pos, "pos");
    }

    public class_1937 getLevel() { return this.level; }
    public class_2338 getPos() { return this.pos; }

    /** A source is allowed unless a listener denies it. */
    public boolean allowsSource() {
        // DEFAULT and ALLOW both return true; only DENY returns false.
        return getResult() != EventResult.DENY;
    }
}

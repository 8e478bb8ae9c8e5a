/*
 * Carries one block's planned drops and experience to listeners, who may edit the drop list in
 * place, change the experience or cancel. The drops list is stored and returned by reference and
 * never copied, so edits made through getDrops are visible to whoever built the event.
 */
package dev.ixdelix.gemini.event.block;

import dev.ixdelix.gemini.event.Cancelable;
import dev.ixdelix.gemini.event.GeminiEvent;

import java.util.List;
import java.util.Objects;

import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

import org.jetbrains.annotations.Nullable;

/** Planned drops for a block. Listeners may cancel or modify the drop list and XP. */
@Cancelable
public class BlockDropsEvent extends GeminiEvent {
    private final class_3218 level;
    private final class_2338 pos;
    private final class_2680 state;
    /**
     * May be null, unlike the other references, so listeners must check it before use.
     */
    @Nullable private final class_3222 player;
    private final class_1799 tool;
    private final List<class_1799> drops;
    private int experience;

    public BlockDropsEvent(class_3218 level, class_2338 pos, class_2680 state, @Nullable class_3222 player, class_1799 tool, List<class_1799> drops, int experience) {
        this.level = Objects.requireNonNull(level, "level");
        this.pos = Objects.requireNonNull(pos, "pos");
        this.state = Objects.requireNonNull(state, "state");
        this.player = player;
        this.tool = Objects.requireNonNull(tool, "tool");
        this.drops = Objects.requireNonNull(drops, "drops");
        // Negative input is clamped, so -5 becomes 0; setExperience applies the same floor.
        this.experience = Math.max(0, experience);
    }

    public class_3218 getLevel() { return this.level; }
    public class_2338 getPos() { return this.pos; }
    public class_2680 getState() { return this.state; }
    @Nullable public class_3222 getPlayer() { return this.player; }
    public class_1799 getTool() { return this.tool; }
    /**
     * This is the same list the constructor received; if that list is unmodifiable, edits through
     * it throw.
     */
    public List<class_1799> getDrops() { return this.drops; }
    public int getExperience() { return this.experience; }
    public void setExperience(int experience) { this.experience = Math.max(0, experience); }
}

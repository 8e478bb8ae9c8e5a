/*
 * An abstract base holds what both grindstone events share: the top and bottom input stacks and an
 * experience amount listeners may change. OnPlaceItem is posted when the grindstone has computed
 * its output (experience -1 there means no override yet); OnTakeItem when a player takes it, and
 * its new top and bottom items, empty by default, are what the inputs become. Both are cancelable.
 */
package dev.ixdelix.gemini.event.enchant;

import dev.ixdelix.gemini.event.Cancelable;
import dev.ixdelix.gemini.event.GeminiEvent;

import java.util.Objects;

import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_3914;

public abstract class GrindstoneEvent extends GeminiEvent {
    private final class_1799 topItem;
    private final class_1799 bottomItem;
    /**
     * Stored as given, so -1 keeps its "no override" meaning.
     */
    private int xp;

    protected GrindstoneEvent(class_1799 topItem, class_1799 bottomItem, int xp) {
        this.topItem = Objects.requireNonNull(topItem, "topItem");
        this.bottomItem = Objects.requireNonNull(bottomItem, "bottomItem");
        this.xp = xp;
    }

    public class_1799 getTopItem() {
        return this.topItem;
    }

    public class_1799 getBottomItem() {
        return this.bottomItem;
    }

    public int getXp() {
        return this.xp;
    }

    public void setXp(int xp) {
        this.xp = xp;
    }

    /** An empty output (the default) keeps the grindstone's own result. */
    @Cancelable
    public static final class OnPlaceItem extends GrindstoneEvent {
        private class_1799 output = class_1799.field_8037;

        public OnPlaceItem(class_1799 topItem, class_1799 bottomItem, int xp) {
            super(topItem, bottomItem, xp);
        }

        public class_1799 getOutput() {
            return this.output;
        }

        public void setOutput(class_1799 output) {
            this.output = Objects.requireNonNull(output, "output");
        }
    }

    @Cancelable
    public static final class OnTakeItem extends GrindstoneEvent {
        private final class_3914 access;
        private final class_1657 player;
        private class_1799 newTopItem = class_1799.field_8037;
        private class_1799 newBottomItem = class_1799.field_8037;

        public OnTakeItem(class_3914 access, class_1657 player, class_1799 topItem, class_1799 bottomItem, int xp) {
            super(topItem, bottomItem, xp);
            this.access = Objects.requireNonNull(access, "access");
            this.player = Objects.requireNonNull(player, "player");
        }

        public class_3914 getAccess() {
            return this.access;
        }

        public class_1657 getPlayer() {
            return this.player;
        }

        public class_1799 getNewTopItem() {
            return this.newTopItem;
        }

        public void setNewTopItem(class_1799 newTopItem) {
            this.newTopItem = Objects.requireNonNull(newTopItem, "newTopItem");
        }

        public class_1799 getNewBottomItem() {
            return this.newBottomItem;
        }

        public void setNewBottomItem(class_1799 newBottomItem) {
            this.newBottomItem = Objects.requireNonNull(newBottomItem, "newBottomItem");
        }
    }
}

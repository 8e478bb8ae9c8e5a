/* Stand-in for Minecraft's creative tab (class_1761), built through its builder. method_47306 fills its display and
   search items from the entry collector, then fires Fabric's entry-modification event for its key (in the game Fabric
   API's own hook fires it). */
package net.minecraft;

import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroupEntries;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Supplier;

public class class_1761 {
    private final class_2561 title;
    private final class_7914 entryCollector;
    /** displayStacks */
    protected Collection<class_1799> field_40859 = new ArrayList<>();
    /** searchTabStacks */
    protected Set<class_1799> field_40860 = new LinkedHashSet<>();

    protected class_1761(class_7915 row, int column, class_2561 title, Supplier<class_1799> icon, class_7914 entryCollector) {
        this.title = title;
        this.entryCollector = entryCollector;
    }

    /** builder */
    public static class_7913 method_47307(class_7915 row, int column) {
        return new class_7913(row, column);
    }

    /** getDisplayName */
    public class_2561 method_7737() {
        return this.title;
    }

    /** updateEntries */
    public void method_47306(class_8128 displayContext) {
        List<class_1799> stacks = new ArrayList<>();
        FabricItemGroupEntries entries = new FabricItemGroupEntries(stacks);
        this.entryCollector.accept(displayContext, entries);
        class_2960 id = class_7923.field_44687.method_10221(this);
        if (id != null) {
            ItemGroupEvents.modifyEntriesEvent(class_5321.method_29179(class_7924.field_44688, id)).invoker().modifyEntries(entries);
        }
        this.field_40859 = new ArrayList<>(stacks);
        this.field_40860 = new LinkedHashSet<>(stacks);
    }

    /** getDisplayStacks */
    public Collection<class_1799> method_47313() {
        return this.field_40859;
    }

    /** Row */
    public enum class_7915 {
        /** TOP */
        field_41049
    }

    /** Entries */
    public interface class_7704 {
        /** add */
        void method_45420(class_1799 stack);
    }

    /** EntryCollector (the game's method name is not called by the mod) */
    @FunctionalInterface
    public interface class_7914 {
        void accept(class_8128 displayContext, class_7704 entries);
    }

    /** DisplayContext: the mod never reads its parts */
    public record class_8128() {
    }

    /** Builder */
    public static class class_7913 {
        private final class_7915 row;
        private final int column;
        private class_2561 title = class_2561.method_43473();
        private Supplier<class_1799> icon = () -> class_1799.field_8037;
        private class_7914 entryCollector = (displayContext, entries) -> {
        };

        class_7913(class_7915 row, int column) {
            this.row = row;
            this.column = column;
        }

        /** displayName */
        public class_7913 method_47321(class_2561 title) {
            this.title = title;
            return this;
        }

        /** icon */
        public class_7913 method_47320(Supplier<class_1799> icon) {
            this.icon = icon;
            return this;
        }

        /** entries */
        public class_7913 method_47317(class_7914 entryCollector) {
            this.entryCollector = entryCollector;
            return this;
        }

        /** build */
        public class_1761 method_47324() {
            return new class_1761(this.row, this.column, this.title, this.icon, this.entryCollector);
        }
    }
}

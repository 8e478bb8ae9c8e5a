/*
 * Lets handlers inspect or replace the table loaded under a fixed key. The builtIn flag is set at
 * construction and cannot change.
 */
package dev.ixdelix.gemini.event.resource;

import dev.ixdelix.gemini.event.GeminiEvent;

import java.util.Objects;

import net.minecraft.class_52;
import net.minecraft.class_5321;

public class LootTableLoadEvent extends GeminiEvent {
    private final class_5321<class_52> key;
    private final boolean builtIn;
    /**
     * This is the only mutable field; the last setTable call wins.
     */
    private class_52 table;

    public LootTableLoadEvent(class_5321<class_52> key, class_52 table, boolean builtIn) {
        this.key = Objects.requireNonNull(key, "key");
        this.table = Objects.requireNonNull(table, "table");
        this.builtIn = builtIn;
    }

    public class_5321<class_52> getKey() {
        return key;
    }

    public class_52 getTable() {
        return table;
    }

    /**
     * Null is rejected here as in the constructor, so getTable never returns null.
     */
    public void setTable(class_52 table) {
        this.table = Objects.requireNonNull(table, "table");
    }

    public boolean isBuiltIn() {
        return builtIn;
    }
}

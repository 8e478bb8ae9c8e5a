/* Stand-in for Fabric API's item group events: one working entry-modification event per creative tab key, fired by
   the stand-in creative tab when it builds its items (in the game Fabric API's own hook fires it). */
package net.fabricmc.fabric.api.itemgroup.v1;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.class_1761;
import net.minecraft.class_5321;

import java.util.HashMap;
import java.util.Map;

public final class ItemGroupEvents {
    private static final Map<class_5321<class_1761>, Event<ModifyEntries>> EVENTS = new HashMap<>();

    private ItemGroupEvents() {
    }

    public static synchronized Event<ModifyEntries> modifyEntriesEvent(class_5321<class_1761> key) {
        return EVENTS.computeIfAbsent(key, ignored -> EventFactory.createArrayBacked(ModifyEntries.class,
                listeners -> entries -> { for (ModifyEntries listener : listeners) listener.modifyEntries(entries); }));
    }

    @FunctionalInterface
    public interface ModifyEntries {
        void modifyEntries(FabricItemGroupEntries entries);
    }
}

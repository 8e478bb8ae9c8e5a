/* Stand-in for Fabric API's loot table events: REPLACE returns the first replacement a listener gives, else null. */
package net.fabricmc.fabric.api.loot.v3;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.class_52;
import net.minecraft.class_5321;
import net.minecraft.class_7225;

public final class LootTableEvents {
    public static final Event<Replace> REPLACE = EventFactory.createArrayBacked(Replace.class,
            listeners -> (key, original, source, registries) -> {
                for (Replace listener : listeners) {
                    class_52 replaced = listener.replaceLootTable(key, original, source, registries);
                    if (replaced != null) {
                        return replaced;
                    }
                }
                return null;
            });

    private LootTableEvents() {
    }

    @FunctionalInterface
    public interface Replace {
        class_52 replaceLootTable(class_5321<class_52> key, class_52 original, LootTableSource source, class_7225.class_7874 registries);
    }
}

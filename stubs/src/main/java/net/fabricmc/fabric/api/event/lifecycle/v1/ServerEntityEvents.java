/* Stand-in for Fabric API's server entity callbacks: working events for entity load, unload and equipment change. */
package net.fabricmc.fabric.api.event.lifecycle.v1;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.class_1297;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_3218;

public final class ServerEntityEvents {
    public static final Event<Load> ENTITY_LOAD = EventFactory.createArrayBacked(Load.class,
            listeners -> (entity, world) -> { for (Load listener : listeners) listener.onLoad(entity, world); });
    public static final Event<Unload> ENTITY_UNLOAD = EventFactory.createArrayBacked(Unload.class,
            listeners -> (entity, world) -> { for (Unload listener : listeners) listener.onUnload(entity, world); });
    public static final Event<EquipmentChange> EQUIPMENT_CHANGE = EventFactory.createArrayBacked(EquipmentChange.class,
            listeners -> (entity, slot, previous, current) -> {
                for (EquipmentChange listener : listeners) listener.onChange(entity, slot, previous, current);
            });

    private ServerEntityEvents() {
    }

    @FunctionalInterface
    public interface Load {
        void onLoad(class_1297 entity, class_3218 world);
    }

    @FunctionalInterface
    public interface Unload {
        void onUnload(class_1297 entity, class_3218 world);
    }

    @FunctionalInterface
    public interface EquipmentChange {
        void onChange(class_1309 livingEntity, class_1304 equipmentSlot, class_1799 previousStack, class_1799 currentStack);
    }
}

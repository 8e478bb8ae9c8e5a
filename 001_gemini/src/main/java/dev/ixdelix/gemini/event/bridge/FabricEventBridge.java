package dev.ixdelix.gemini.event.bridge;

import dev.ixdelix.gemini.event.GeminiEvents;
import dev.ixdelix.gemini.event.entity.living.LivingEquipmentChangeEvent;
import dev.ixdelix.gemini.event.entity.player.PlayerInteractEntityEvent;
import dev.ixdelix.gemini.event.level.EntityJoinLevelEvent;
import dev.ixdelix.gemini.event.level.EntityLeaveLevelEvent;
import dev.ixdelix.gemini.event.level.LevelTickEvent;
import dev.ixdelix.gemini.event.server.PlayerLoggedInEvent;
import dev.ixdelix.gemini.event.server.PlayerLoggedOutEvent;
import dev.ixdelix.gemini.event.server.ServerLifecycleEvent;
import dev.ixdelix.gemini.event.server.ServerSaveEvent;
import dev.ixdelix.gemini.event.server.ServerTickEvent;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerEntityEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.event.player.UseEntityCallback;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.class_1269;

/**
 * Adapts Fabric API callbacks into Gemini events.
 */
public final class FabricEventBridge {

    private FabricEventBridge() {}

    /**
     * Registers a fresh listener on every call, so calling this twice posts each Gemini event
     * twice. Call it once, before the server starts, or the STARTING stage is missed.
     */
    public static void register() {
        // ---- Server lifecycle --------------------------------------------
        ServerLifecycleEvents.SERVER_STARTING.register(server ->
            GeminiEvents.post(new ServerLifecycleEvent(server, ServerLifecycleEvent.Stage.STARTING)));
        ServerLifecycleEvents.SERVER_STARTED.register(server ->
            GeminiEvents.post(new ServerLifecycleEvent(server, ServerLifecycleEvent.Stage.STARTED)));
        ServerLifecycleEvents.SERVER_STOPPING.register(server ->
            GeminiEvents.post(new ServerLifecycleEvent(server, ServerLifecycleEvent.Stage.STOPPING)));
        ServerLifecycleEvents.SERVER_STOPPED.register(server ->
            GeminiEvents.post(new ServerLifecycleEvent(server, ServerLifecycleEvent.Stage.STOPPED)));
        // The flush and force flags pass through unchanged. PRE is posted from BEFORE_SAVE and
        // POST from AFTER_SAVE.
        ServerLifecycleEvents.BEFORE_SAVE.register((server, flush, force) ->
            GeminiEvents.post(new ServerSaveEvent(server, ServerSaveEvent.Phase.PRE, flush, force)));
        ServerLifecycleEvents.AFTER_SAVE.register((server, flush, force) ->
            GeminiEvents.post(new ServerSaveEvent(server, ServerSaveEvent.Phase.POST, flush, force)));

        // ---- Ticks --------------------------------------------------------
        ServerTickEvents.START_SERVER_TICK.register(server ->
            GeminiEvents.post(new ServerTickEvent(server, ServerTickEvent.Phase.PRE)));
        // START maps to PRE and END maps to POST. This holds for the server tick and for each
        // level's tick.
        ServerTickEvents.END_SERVER_TICK.register(server ->
            GeminiEvents.post(new ServerTickEvent(server, ServerTickEvent.Phase.POST)));
        ServerTickEvents.START_WORLD_TICK.register(level ->
            GeminiEvents.post(new LevelTickEvent(level, LevelTickEvent.Phase.PRE)));
        ServerTickEvents.END_WORLD_TICK.register(level ->
            GeminiEvents.post(new LevelTickEvent(level, LevelTickEvent.Phase.POST)));

        // ---- Entity lifecycle --------------------------------------------
        ServerEntityEvents.ENTITY_LOAD.register((entity, level) ->
            GeminiEvents.post(new EntityJoinLevelEvent(entity, level)));
        ServerEntityEvents.ENTITY_UNLOAD.register((entity, level) ->
            GeminiEvents.post(new EntityLeaveLevelEvent(entity, level)));
        // LivingEquipmentChangeEvent rejects a null slot, previous or current value. The callback
        // must supply all three.
        ServerEntityEvents.EQUIPMENT_CHANGE.register((entity, slot, previous, current) ->
            GeminiEvents.post(new LivingEquipmentChangeEvent(entity, slot, previous, current)));

        // ---- Networking ---------------------------------------------------
        ServerPlayConnectionEvents.JOIN.register((handler, sender, server) ->
            GeminiEvents.post(new PlayerLoggedInEvent(handler.field_14140)));
        // Join and disconnect both pass handler.field_14140 straight through as the event's
        // argument.
        ServerPlayConnectionEvents.DISCONNECT.register((handler, server) ->
            GeminiEvents.post(new PlayerLoggedOutEvent(handler.field_14140)));

        // ---- Player interactions -----------------------------------------
        UseEntityCallback.EVENT.register((player, world, hand, entity, hitResult) -> {
            // isCanceled is read only after post returns, so only cancellations made while
            // listeners run affect the result.
            var event = new PlayerInteractEntityEvent(player, entity, hand);
            GeminiEvents.post(event);
            // A canceled event answers class_1269.field_5814. Any other outcome answers
            // class_1269.field_5811.
            return event.isCanceled()
                ? class_1269.field_5814
                : class_1269.field_5811;
        });
    }
}

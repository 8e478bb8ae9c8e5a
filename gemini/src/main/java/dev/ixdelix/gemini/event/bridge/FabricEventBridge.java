/*
 * Turns Fabric API callbacks into Gemini events: each listener builds the matching event from the
 * callback's arguments and posts it through GeminiEvents. register attaches every listener and is
 * meant to run once during setup, since each call adds another full set and every event would then
 * be posted more than once. Most listeners ignore what happens to the posted event. Only entity
 * interaction and loot table replacement read the event back after posting, to decide the value
 * handed back to Fabric.
 */
package dev.ixdelix.gemini.event.bridge;

import dev.ixdelix.gemini.event.GeminiEvents;
import dev.ixdelix.gemini.event.chunk.ChunkEvent;
import dev.ixdelix.gemini.event.command.RegisterCommandsEvent;
import dev.ixdelix.gemini.event.entity.living.LivingEquipmentChangeEvent;
import dev.ixdelix.gemini.event.entity.player.PlayerCloneEvent;
import dev.ixdelix.gemini.event.entity.player.PlayerInteractEntityEvent;
import dev.ixdelix.gemini.event.entity.player.PlayerRespawnEvent;
import dev.ixdelix.gemini.event.entity.player.PlayerTickEvent;
import dev.ixdelix.gemini.event.level.EntityJoinLevelEvent;
import dev.ixdelix.gemini.event.level.EntityLeaveLevelEvent;
import dev.ixdelix.gemini.event.level.LevelTickEvent;
import dev.ixdelix.gemini.event.resource.DataPackReloadEvent;
import dev.ixdelix.gemini.event.resource.DatapackSyncEvent;
import dev.ixdelix.gemini.event.resource.LootTableLoadEvent;
import dev.ixdelix.gemini.event.resource.TagsUpdatedEvent;
import dev.ixdelix.gemini.event.server.PlayerLoggedInEvent;
import dev.ixdelix.gemini.event.server.PlayerLoggedOutEvent;
import dev.ixdelix.gemini.event.server.ServerLifecycleEvent;
import dev.ixdelix.gemini.event.server.ServerSaveEvent;
import dev.ixdelix.gemini.event.server.ServerTickEvent;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.CommonLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerChunkEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerEntityEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.event.player.UseEntityCallback;
import net.fabricmc.fabric.api.loot.v3.LootTableEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.class_1269;
import net.minecraft.class_3222;

public final class FabricEventBridge {
    /**
     * The private constructor blocks instances, so register is the only entry point.
     */
    private FabricEventBridge() {
    }

    public static void register() {
        ServerLifecycleEvents.SERVER_STARTING.register(server ->
                GeminiEvents.post(new ServerLifecycleEvent(server, ServerLifecycleEvent.Stage.STARTING)));
        ServerLifecycleEvents.SERVER_STARTED.register(server ->
                GeminiEvents.post(new ServerLifecycleEvent(server, ServerLifecycleEvent.Stage.STARTED)));
        ServerLifecycleEvents.SERVER_STOPPING.register(server ->
                GeminiEvents.post(new ServerLifecycleEvent(server, ServerLifecycleEvent.Stage.STOPPING)));
        ServerLifecycleEvents.SERVER_STOPPED.register(server ->
                GeminiEvents.post(new ServerLifecycleEvent(server, ServerLifecycleEvent.Stage.STOPPED)));
        // Both save callbacks feed one event type, told apart by PRE and POST, and pass flush and
        // force through unchanged.
        ServerLifecycleEvents.BEFORE_SAVE.register((server, flush, force) ->
                GeminiEvents.post(new ServerSaveEvent(server, ServerSaveEvent.Phase.PRE, flush, force)));
        ServerLifecycleEvents.AFTER_SAVE.register((server, flush, force) ->
                GeminiEvents.post(new ServerSaveEvent(server, ServerSaveEvent.Phase.POST, flush, force)));

        // Server PRE is posted before any player PRE, and at the end of the tick every player POST
        // comes before server POST, so the player events sit inside the server pair.
        ServerTickEvents.START_SERVER_TICK.register(server -> {
            GeminiEvents.post(new ServerTickEvent(server, ServerTickEvent.Phase.PRE));
            // Posts one player tick event per entry of server.method_3760().method_14571(). An
            // empty list means only the server event is posted.
            for (class_3222 player : server.method_3760().method_14571()) {
                GeminiEvents.post(new PlayerTickEvent(player, PlayerTickEvent.Phase.PRE));
            }
        });
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            for (class_3222 player : server.method_3760().method_14571()) {
                GeminiEvents.post(new PlayerTickEvent(player, PlayerTickEvent.Phase.POST));
            }
            GeminiEvents.post(new ServerTickEvent(server, ServerTickEvent.Phase.POST));
        });
        ServerTickEvents.START_WORLD_TICK.register(level ->
                GeminiEvents.post(new LevelTickEvent(level, LevelTickEvent.Phase.PRE)));
        ServerTickEvents.END_WORLD_TICK.register(level ->
                GeminiEvents.post(new LevelTickEvent(level, LevelTickEvent.Phase.POST)));

        ServerEntityEvents.ENTITY_LOAD.register((entity, level) ->
                GeminiEvents.post(new EntityJoinLevelEvent(entity, level)));
        ServerEntityEvents.ENTITY_UNLOAD.register((entity, level) ->
                GeminiEvents.post(new EntityLeaveLevelEvent(entity, level)));

        // Only the value of chunk.method_12004() reaches the event, not the chunk object itself.
        ServerChunkEvents.CHUNK_LOAD.register((level, chunk) ->
                GeminiEvents.post(new ChunkEvent(level, chunk.method_12004(), ChunkEvent.Phase.LOAD)));
        ServerChunkEvents.CHUNK_UNLOAD.register((level, chunk) ->
                GeminiEvents.post(new ChunkEvent(level, chunk.method_12004(), ChunkEvent.Phase.UNLOAD)));

        ServerEntityEvents.EQUIPMENT_CHANGE.register((entity, slot, previous, current) ->
                GeminiEvents.post(new LivingEquipmentChangeEvent(entity, slot, previous, current)));
        // The Fabric flag is inverted: when alive is false the event receives true, and when it is
        // true the event receives false.
        ServerPlayerEvents.COPY_FROM.register((oldPlayer, newPlayer, alive) ->
                GeminiEvents.post(new PlayerCloneEvent(oldPlayer, newPlayer, !alive)));
        // Uses the same inversion of alive as the clone listener above.
        ServerPlayerEvents.AFTER_RESPAWN.register((oldPlayer, newPlayer, alive) ->
                GeminiEvents.post(new PlayerRespawnEvent(oldPlayer, newPlayer, !alive)));
        // Both connection listeners take the player from the handler's field_14140, and neither
        // uses the server argument.
        ServerPlayConnectionEvents.JOIN.register((handler, sender, server) ->
                GeminiEvents.post(new PlayerLoggedInEvent(handler.field_14140)));
        ServerPlayConnectionEvents.DISCONNECT.register((handler, server) ->
                GeminiEvents.post(new PlayerLoggedOutEvent(handler.field_14140)));
        // Returns class_1269.field_5814 once any listener cancels the event and
        // class_1269.field_5811 otherwise, so canceling is the only way listeners shape the
        // result.
        UseEntityCallback.EVENT.register((player, world, hand, entity, hitResult) -> {
            PlayerInteractEntityEvent event = new PlayerInteractEntityEvent(player, entity, hand);
            GeminiEvents.post(event);
            return event.isCanceled() ? class_1269.field_5814 : class_1269.field_5811;
        });
        // The Gemini constructor takes environment before context, which is the reverse of the
        // callback's order.
        CommandRegistrationCallback.EVENT.register((dispatcher, context, environment) ->
                GeminiEvents.post(new RegisterCommandsEvent(dispatcher, environment, context)));
        ServerLifecycleEvents.SYNC_DATA_PACK_CONTENTS.register((player, joined) ->
                GeminiEvents.post(new DatapackSyncEvent(player, joined)));
        // The start callback has no outcome argument, so success is always true here, and only the
        // END phase carries the real flag.
        ServerLifecycleEvents.START_DATA_PACK_RELOAD.register((server, resourceManager) ->
                GeminiEvents.post(new DataPackReloadEvent(server, DataPackReloadEvent.Phase.START, true)));
        ServerLifecycleEvents.END_DATA_PACK_RELOAD.register((server, resourceManager, success) ->
                GeminiEvents.post(new DataPackReloadEvent(server, DataPackReloadEvent.Phase.END, success)));
        CommonLifecycleEvents.TAGS_LOADED.register((registries, client) ->
                GeminiEvents.post(new TagsUpdatedEvent(registries, client)));
        LootTableEvents.REPLACE.register((key, original, source, registries) -> {
            // source.isBuiltin() is passed on as a flag so listeners can tell builtin tables from
            // the rest.
            LootTableLoadEvent event = new LootTableLoadEvent(key, original, source.isBuiltin());
            GeminiEvents.post(event);
            // This check is reference identity, not equality: null, which Fabric's REPLACE treats
            // as no replacement, comes back unless a listener swapped in a different table object.
            // Changes made to original in place keep it the same object, so they still return
            // null.
            return event.getTable() == original ? null : event.getTable();
        });
    }
}

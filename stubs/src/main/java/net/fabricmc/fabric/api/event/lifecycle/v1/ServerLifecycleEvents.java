/* Stand-in for Fabric API's server lifecycle callbacks: working events the stand-in server fires. */
package net.fabricmc.fabric.api.event.lifecycle.v1;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.class_3222;
import net.minecraft.class_6860;
import net.minecraft.server.MinecraftServer;

public final class ServerLifecycleEvents {
    public static final Event<ServerStarting> SERVER_STARTING = EventFactory.createArrayBacked(ServerStarting.class,
            listeners -> server -> { for (ServerStarting listener : listeners) listener.onServerStarting(server); });
    public static final Event<ServerStarted> SERVER_STARTED = EventFactory.createArrayBacked(ServerStarted.class,
            listeners -> server -> { for (ServerStarted listener : listeners) listener.onServerStarted(server); });
    public static final Event<ServerStopping> SERVER_STOPPING = EventFactory.createArrayBacked(ServerStopping.class,
            listeners -> server -> { for (ServerStopping listener : listeners) listener.onServerStopping(server); });
    public static final Event<ServerStopped> SERVER_STOPPED = EventFactory.createArrayBacked(ServerStopped.class,
            listeners -> server -> { for (ServerStopped listener : listeners) listener.onServerStopped(server); });
    public static final Event<BeforeSave> BEFORE_SAVE = EventFactory.createArrayBacked(BeforeSave.class,
            listeners -> (server, flush, force) -> { for (BeforeSave listener : listeners) listener.onBeforeSave(server, flush, force); });
    public static final Event<AfterSave> AFTER_SAVE = EventFactory.createArrayBacked(AfterSave.class,
            listeners -> (server, flush, force) -> { for (AfterSave listener : listeners) listener.onAfterSave(server, flush, force); });
    public static final Event<SyncDataPackContents> SYNC_DATA_PACK_CONTENTS = EventFactory.createArrayBacked(SyncDataPackContents.class,
            listeners -> (player, joined) -> { for (SyncDataPackContents listener : listeners) listener.onSyncDataPackContents(player, joined); });
    public static final Event<StartDataPackReload> START_DATA_PACK_RELOAD = EventFactory.createArrayBacked(StartDataPackReload.class,
            listeners -> (server, manager) -> { for (StartDataPackReload listener : listeners) listener.startDataPackReload(server, manager); });
    public static final Event<EndDataPackReload> END_DATA_PACK_RELOAD = EventFactory.createArrayBacked(EndDataPackReload.class,
            listeners -> (server, manager, success) -> { for (EndDataPackReload listener : listeners) listener.endDataPackReload(server, manager, success); });

    private ServerLifecycleEvents() {
    }

    @FunctionalInterface
    public interface ServerStarting {
        void onServerStarting(MinecraftServer server);
    }

    @FunctionalInterface
    public interface ServerStarted {
        void onServerStarted(MinecraftServer server);
    }

    @FunctionalInterface
    public interface ServerStopping {
        void onServerStopping(MinecraftServer server);
    }

    @FunctionalInterface
    public interface ServerStopped {
        void onServerStopped(MinecraftServer server);
    }

    @FunctionalInterface
    public interface BeforeSave {
        void onBeforeSave(MinecraftServer server, boolean flush, boolean force);
    }

    @FunctionalInterface
    public interface AfterSave {
        void onAfterSave(MinecraftServer server, boolean flush, boolean force);
    }

    @FunctionalInterface
    public interface SyncDataPackContents {
        void onSyncDataPackContents(class_3222 player, boolean joined);
    }

    @FunctionalInterface
    public interface StartDataPackReload {
        void startDataPackReload(MinecraftServer server, class_6860 resourceManager);
    }

    @FunctionalInterface
    public interface EndDataPackReload {
        void endDataPackReload(MinecraftServer server, class_6860 resourceManager, boolean success);
    }
}

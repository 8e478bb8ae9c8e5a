/* Stand-in for Minecraft's server play network handler (class_3244): only the members this mod calls, plain behaviour. */
package net.minecraft;

import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.server.MinecraftServer;

public class class_3244 {
    /** player */
    public class_3222 field_14140;

    private MinecraftServer server;
    private class_2535 connection;

    public class_3244(class_3222 player) {
        this.field_14140 = player;
    }

    /** The server end of a connection: the player's network handler becomes this one. */
    public class_3244(MinecraftServer server, class_2535 connection, class_3222 player) {
        this(player);
        this.server = server;
        this.connection = connection;
        connection.server = this;
        player.field_13987 = this;
    }

    public MinecraftServer server() {
        return this.server;
    }

    public class_2535 connection() {
        return this.connection;
    }

    /** disconnect */
    public void method_52396(class_2561 reason) {
        this.connection.method_10747(reason);
    }

    /** Connection closed: the disconnect callbacks run, then the player leaves the server. */
    void onDisconnected() {
        ServerPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(this, this.server);
        this.server.method_3760().method_14571().remove(this.field_14140);
    }
}

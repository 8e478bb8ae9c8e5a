/* Stand-in for Minecraft's client play network handler (class_634): the client end of a connection. */
package net.minecraft;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;

public class class_634 {
    private final class_310 client;
    private final class_2535 connection;
    private final class_1863 recipeManager = new class_1863();

    /** The client end of a connection: the client's network handler becomes this one. */
    public class_634(class_310 client, class_2535 connection) {
        this.client = client;
        this.connection = connection;
        connection.client = this;
        client.networkHandler = this;
    }

    /** getConnection */
    public class_2535 method_48296() {
        return this.connection;
    }

    /** getRecipeManager */
    public class_1863 method_2877() {
        return this.recipeManager;
    }

    /** Connection closed: the disconnect callbacks run, then the client has no network handler. */
    void onDisconnected() {
        ClientPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(this, this.client);
        if (this.client.networkHandler == this) {
            this.client.networkHandler = null;
        }
    }
}

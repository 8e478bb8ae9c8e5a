/* Stand-in for Minecraft's server command source (class_2168): the server, its level, and where feedback goes. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

import java.util.function.Consumer;
import java.util.function.Supplier;

public class class_2168 {
    private final MinecraftServer server;
    private final class_3218 world;
    private final Consumer<String> output;
    private final class_243 position = new class_243(0, 0, 0);

    public class_2168(MinecraftServer server, class_3218 world, Consumer<String> output) {
        this.server = server;
        this.world = world;
        this.output = output;
    }

    /** getServer */
    public MinecraftServer method_9211() {
        return this.server;
    }

    /** getPosition: the console's is the world origin */
    public class_243 method_9222() {
        return this.position;
    }

    /** getWorld */
    public class_3218 method_9225() {
        return this.world;
    }

    /** sendFeedback */
    public void method_9226(Supplier<class_2561> feedback, boolean broadcastToOps) {
        this.output.accept(feedback.get().getString());
    }

    /** sendError */
    public void method_9213(class_2561 message) {
        this.output.accept(message.getString());
    }
}

/* Stand-in for the loader's launch: runs the main entrypoints of every fabric.mod.json in order, then the client
   ones when started as client, builds and starts the stand-in server (as client, then joins its local player to it
   over one loopback connection, as a single-player game does), runs commands read one a line from standard
   input (client commands on the client's dispatcher), prints their feedback, ticks after each line, and stops
   the server at the end of input. With datagen it runs the main, then the fabric-datagen entrypoints, and ends.
   Usage: Launcher [client|server|datagen]. */
package net.fabricmc.loader.launch;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.datagen.v1.DataGeneratorEntrypoint;
import net.fabricmc.fabric.api.datagen.v1.FabricDataGenerator;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2535;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_3244;
import net.minecraft.class_634;
import net.minecraft.class_638;
import net.minecraft.class_746;
import net.minecraft.class_7157;
import net.minecraft.server.MinecraftServer;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public final class Launcher {
    private static final List<String> output = new ArrayList<>();
    private static boolean console;
    private static final CommandDispatcher<FabricClientCommandSource> clientCommands = new CommandDispatcher<>();
    private static MinecraftServer server;
    private static class_310 client;
    private static class_3222 player;

    private Launcher() {
    }

    public static void main(String[] args) throws Exception {
        if (args.length > 0 && args[0].equals("datagen")) {
            datagen();
            return;
        }
        start(args.length > 0 && args[0].equals("server") ? EnvType.SERVER : EnvType.CLIENT);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while ((line = in.readLine()) != null) {
            if (!line.isBlank()) {
                System.out.println("> " + line);
                console = true;
                run(line);
            }
        }
        // One more second of game time (20 ticks) for answers that come later, then stop.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            tick();
        }
        stop();
    }

    /** Starts the game once; later calls return the server already running. */
    public static synchronized MinecraftServer start(EnvType environment) {
        if (server != null) {
            return server;
        }
        FabricLoader loader = FabricLoader.getInstance();
        loader.setEnvironmentType(environment);
        loader.getEntrypoints("main", ModInitializer.class).forEach(ModInitializer::onInitialize);
        if (environment == EnvType.CLIENT) {
            client = new class_310();
            loader.getEntrypoints("client", ClientModInitializer.class).forEach(ClientModInitializer::onInitializeClient);
            ClientCommandRegistrationCallback.EVENT.invoker().register(clientCommands, new class_7157());
        }
        server = new MinecraftServer();
        CommandRegistrationCallback.EVENT.invoker().register(server.method_3734().method_9235(), new class_7157(),
                environment == EnvType.CLIENT ? class_2170.class_5364.field_25421 : class_2170.class_5364.field_25420);
        server.start();
        ServerLifecycleEvents.SERVER_STARTING.invoker().onServerStarting(server);
        ServerLifecycleEvents.SERVER_STARTED.invoker().onServerStarted(server);
        if (client != null) {
            join();
        }
        return server;
    }

    /** As Fabric's data generation does: the main entrypoints (unless a game started already ran them), then the
     *  "fabric-datagen" ones; no game starts. */
    public static synchronized void datagen() {
        FabricLoader loader = FabricLoader.getInstance();
        if (server == null) {
            loader.setEnvironmentType(EnvType.SERVER);
            loader.getEntrypoints("main", ModInitializer.class).forEach(ModInitializer::onInitialize);
        }
        loader.getEntrypoints("fabric-datagen", DataGeneratorEntrypoint.class)
                .forEach(entrypoint -> entrypoint.onInitializeDataGenerator(new FabricDataGenerator()));
    }

    /** As a single-player game does: a new local player joins the server over one loopback connection, in the
     *  overworld, the client gets its own player (class_746) in its level, and both sides' JOIN callbacks run.
     *  Returns the server's player. */
    public static synchronized class_3222 join() {
        class_3222 joined = new class_3222();
        joined.method_51502(server.method_30002());
        class_2535 connection = new class_2535();
        class_3244 handler = new class_3244(server, connection, joined);
        class_634 clientHandler = new class_634(client, connection);
        server.method_3760().method_14571().add(joined);
        player = joined;
        // The client's own player, in the client's level.
        if (client.field_1687 == null) {
            client.field_1687 = new class_638();
        }
        client.field_1724 = new class_746();
        client.field_1724.method_51502(client.field_1687);
        ServerPlayConnectionEvents.JOIN.invoker().onPlayReady(handler, payload -> ServerPlayNetworking.send(joined, payload), server);
        ClientPlayConnectionEvents.JOIN.invoker().onPlayReady(clientHandler, ClientPlayNetworking::send, client);
        return joined;
    }

    /** The local player that joined last (client only). */
    public static class_3222 player() {
        return player;
    }

    public static MinecraftServer server() {
        return server;
    }

    public static class_310 client() {
        return client;
    }

    public static CommandDispatcher<FabricClientCommandSource> clientCommands() {
        return clientCommands;
    }

    /** Runs one typed command (a leading slash is dropped), then ticks; returns the feedback it gave. */
    public static synchronized List<String> run(String line) {
        output.clear();
        String command = line.startsWith("/") ? line.substring(1) : line;
        try {
            String literal = command.split(" ", 2)[0];
            if (client != null && clientCommands.getRoot().getChild(literal) != null) {
                clientCommands.execute(command, new ClientSource());
            } else {
                server.method_3734().method_9235().execute(command, serverSource());
            }
        } catch (CommandSyntaxException exception) {
            feedback(exception.getMessage());
        }
        tick();
        return List.copyOf(output);
    }

    /** Feedback is collected for run's answer; on the console it is printed as it comes, late answers too. */
    private static synchronized void feedback(String line) {
        output.add(line);
        if (console) {
            System.out.println(line);
        }
    }

    /** The console's command source: feedback goes to what run returns. */
    public static class_2168 serverSource() {
        return new class_2168(server, server.method_30002(), Launcher::feedback);
    }

    /** Ticks the server, then the client. */
    public static void tick() {
        server.tick();
        if (client != null) {
            client.tick();
        }
    }

    public static synchronized void stop() {
        ServerLifecycleEvents.SERVER_STOPPING.invoker().onServerStopping(server);
        server.stop();
        ServerLifecycleEvents.SERVER_STOPPED.invoker().onServerStopped(server);
    }

    private static final class ClientSource implements FabricClientCommandSource {
        @Override
        public void sendFeedback(class_2561 message) {
            feedback(message.getString());
        }

        @Override
        public void sendError(class_2561 message) {
            feedback(message.getString());
        }

        @Override
        public class_310 getClient() {
            return client;
        }
    }
}

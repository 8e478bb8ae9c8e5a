/* Stand-in for Minecraft's server: its levels, players, commands and task queue; ticked by the stand-in launcher. */
package net.minecraft.server;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_1937;
import net.minecraft.class_2170;
import net.minecraft.class_2370;
import net.minecraft.class_2378;
import net.minecraft.class_3218;
import net.minecraft.class_3324;
import net.minecraft.class_5321;
import net.minecraft.class_5455;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;

public class MinecraftServer implements Executor {
    private final class_2170 commands = new class_2170();
    private final class_3324 players = new class_3324();
    private final List<class_3218> worlds = new ArrayList<>();
    private final Map<class_5321<?>, class_2378<?>> registries = new ConcurrentHashMap<>();
    private final class_5455 registryManager = new class_5455() {
        @Override
        @SuppressWarnings("unchecked")
        public <E> class_2378<E> method_30530(class_5321<? extends class_2378<? extends E>> key) {
            return (class_2378<E>) MinecraftServer.this.registries.computeIfAbsent(key, ignored -> new class_2370<>());
        }
    };
    private final ConcurrentLinkedQueue<Runnable> tasks = new ConcurrentLinkedQueue<>();
    private volatile Thread thread;
    private volatile boolean running;
    private int ticks;

    public MinecraftServer() {
        this.worlds.add(new class_3218(this));
    }

    /** getCommandManager */
    public class_2170 method_3734() {
        return this.commands;
    }

    /** getRegistryManager: each registry is made empty when first asked for */
    public class_5455 method_30611() {
        return this.registryManager;
    }

    /** getPlayerManager */
    public class_3324 method_3760() {
        return this.players;
    }

    /** getOverworld */
    public class_3218 method_30002() {
        return this.worlds.getFirst();
    }

    /** getWorld: null for a key no level has */
    public class_3218 method_3847(class_5321<class_1937> key) {
        return this.worlds.stream().filter(world -> world.method_27983().equals(key)).findFirst().orElse(null);
    }

    /** getWorlds */
    public Iterable<class_3218> method_3738() {
        return this.worlds;
    }

    /** isRunning */
    public boolean method_3806() {
        return this.running;
    }

    /** getTicks */
    public int method_3780() {
        return this.ticks;
    }

    /** isOnThread */
    public boolean method_18854() {
        return Thread.currentThread() == this.thread;
    }

    /** Runs the task now on the server thread, else queues it for the next tick. */
    @Override
    public void execute(Runnable task) {
        if (this.method_18854()) {
            task.run();
        } else {
            this.tasks.add(task);
        }
    }

    /** Called by the stand-in launcher: marks the calling thread as the server thread. */
    public void start() {
        this.thread = Thread.currentThread();
        this.running = true;
    }

    public void stop() {
        this.running = false;
    }

    /** One tick: start callbacks, each level, the queued tasks, end callbacks. */
    public void tick() {
        this.thread = Thread.currentThread();
        ServerTickEvents.START_SERVER_TICK.invoker().onStartTick(this);
        for (class_3218 world : this.worlds) {
            ServerTickEvents.START_WORLD_TICK.invoker().onStartTick(world);
            ServerTickEvents.END_WORLD_TICK.invoker().onEndTick(world);
        }
        this.runTasks();
        this.ticks++;
        ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(this);
    }

    public void runTasks() {
        Runnable task;
        while ((task = this.tasks.poll()) != null) {
            task.run();
        }
    }
}

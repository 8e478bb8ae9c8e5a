/* Stand-in for Minecraft's client (class_310): the current screen, a task queue and ticks run by the stand-in launcher. */
package net.minecraft;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;

public class class_310 implements Executor {
    private static class_310 instance;

    public class_437 field_1755;
    /** textRenderer */
    public final class_327 field_1772 = new class_327();
    private final ConcurrentLinkedQueue<Runnable> tasks = new ConcurrentLinkedQueue<>();
    /** world: the client's level (the stand-in client loads none) */
    public class_638 field_1687;
    /** player: the client's player, null while none is set */
    public class_746 field_1724;
    /** crosshairTarget */
    public class_239 field_1765;
    /** options */
    public final class_315 field_1690 = new class_315();
    private final class_5599 entityModelLoader = new class_5599();
    /** The client end of the connection, while connected. */
    class_634 networkHandler;

    public class_310() {
        instance = this;
    }

    /** getNetworkHandler: null when not connected */
    public class_634 method_1562() {
        return this.networkHandler;
    }

    /** getEntityModelLoader */
    public class_5599 method_31974() {
        return this.entityModelLoader;
    }

    /** getInstance */
    public static class_310 method_1551() {
        return instance;
    }

    /** setScreen: removes the old screen and inits the new one at the stand-in window size (320 x 240) */
    public void method_1507(class_437 screen) {
        if (this.field_1755 != null) {
            ScreenEvents.remove(this.field_1755).invoker().onRemove(this.field_1755);
            this.field_1755.method_25432();
        }
        this.field_1755 = screen;
        if (screen != null) {
            screen.method_25423(this, 320, 240);
        }
    }

    @Override
    public void execute(Runnable task) {
        this.tasks.add(task);
    }

    /** One tick: start callbacks, the queued tasks, end callbacks. */
    public void tick() {
        ClientTickEvents.START_CLIENT_TICK.invoker().onStartTick(this);
        Runnable task;
        while ((task = this.tasks.poll()) != null) {
            task.run();
        }
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
    }
}

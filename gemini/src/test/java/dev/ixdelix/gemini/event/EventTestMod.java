/*
 * Main entrypoint of the test mod: on initialization it registers this class with GeminiEvents, so
 * its two static @SubscribeEvent methods receive events from then on. One records every
 * ServerLifecycleEvent stage in STAGES, which EventJobsTest reads to check startup order; the
 * other adds the gemini_event_ping command that answers pong.
 */
package dev.ixdelix.gemini.event;

import dev.ixdelix.gemini.event.command.RegisterCommandsEvent;
import dev.ixdelix.gemini.event.server.ServerLifecycleEvent;
import java.util.ArrayList;
import java.util.List;
import net.fabricmc.api.ModInitializer;
import net.minecraft.class_2170;
import net.minecraft.class_2561;

/** The test mod's main entrypoint (test fabric.mod.json): subscribes a class's static handlers before the server starts. */
public class EventTestMod implements ModInitializer {
    /**
     * Filled in posting order and never cleared; EventJobsTest checks its first two entries are
     * STARTING then STARTED.
     */
    static final List<ServerLifecycleEvent.Stage> STAGES = new ArrayList<>();

    @Override
    public void onInitialize() {
        // Registered by class, not instance, because both handlers are static.
        GeminiEvents.register(EventTestMod.class);
    }

    @SubscribeEvent
    static void onLifecycle(ServerLifecycleEvent event) {
        STAGES.add(event.getStage());
    }

    @SubscribeEvent
    static void onRegisterCommands(RegisterCommandsEvent event) {
        event.getDispatcher().register(class_2170.method_9247("gemini_event_ping").executes(context -> {
            context.getSource().method_9226(() -> class_2561.method_43470("pong"), false);
            // Brigadier treats the returned 1 as one successful execution.
            return 1;
        }));
    }
}

/*
 * Bridges Fabric client callbacks and registries into events posted through GeminiEvents, so
 * listeners can register content and observe ticks, chat, rendering and screens. init runs once:
 * it first posts a fixed series of registration events and feeds what listeners collected into the
 * matching Fabric registries, then attaches hook lambdas that build an event per callback and post
 * it. Some hooks read the listener result back, to cancel chat or block outlines or to swap
 * models. Static state is limited to the init flag, a weak set of screens that already have
 * per-screen listeners, and a thread-local carrying a chat event between two chat callbacks.
 */
package dev.ixdelix.gemini.client;

import dev.ixdelix.gemini.event.GeminiEvents;
import dev.ixdelix.gemini.event.client.ClientChatEvent;
import dev.ixdelix.gemini.event.client.ClientPlayerNetworkEvent;
import dev.ixdelix.gemini.event.client.ClientTickEvent;
import dev.ixdelix.gemini.event.client.ContainerScreenEvent;
import dev.ixdelix.gemini.event.client.EntityRenderersEvent;
import dev.ixdelix.gemini.event.client.ModelEvent;
import dev.ixdelix.gemini.event.client.RegisterClientCommandsEvent;
import dev.ixdelix.gemini.event.client.RegisterClientReloadListenersEvent;
import dev.ixdelix.gemini.event.client.RegisterColorHandlersEvent;
import dev.ixdelix.gemini.event.client.RegisterEntityRenderersEvent;
import dev.ixdelix.gemini.event.client.RegisterGuiLayersEvent;
import dev.ixdelix.gemini.event.client.RegisterItemDecorationsEvent;
import dev.ixdelix.gemini.event.client.RegisterKeyMappingsEvent;
import dev.ixdelix.gemini.event.client.RegisterMenuScreensEvent;
import dev.ixdelix.gemini.event.client.RegisterParticleProvidersEvent;
import dev.ixdelix.gemini.event.client.RegisterShadersEvent;
import dev.ixdelix.gemini.event.client.RenderHighlightEvent;
import dev.ixdelix.gemini.event.client.RenderLevelStageEvent;
import dev.ixdelix.gemini.event.client.ScreenEvent;
import dev.ixdelix.gemini.event.entity.player.PlayerTickEvent;
import dev.ixdelix.gemini.event.internal.GeminiGuiLayerRuntime;
import dev.ixdelix.gemini.event.internal.GeminiItemDecorationRuntime;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.message.v1.ClientSendMessageEvents;
import net.fabricmc.fabric.api.client.model.loading.v1.ModelLoadingPlugin;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.particle.v1.ParticleFactoryRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.ColorProviderRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.CoreShaderRegistrationCallback;
import net.fabricmc.fabric.api.client.rendering.v1.EntityModelLayerRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderContext;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents;
import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents;
import net.fabricmc.fabric.api.resource.ResourceManagerHelper;
import net.minecraft.class_1297;
import net.minecraft.class_1703;
import net.minecraft.class_1792;
import net.minecraft.class_2248;
import net.minecraft.class_2394;
import net.minecraft.class_2396;
import net.minecraft.class_310;
import net.minecraft.class_3264;
import net.minecraft.class_3929;
import net.minecraft.class_3936;
import net.minecraft.class_3965;
import net.minecraft.class_3966;
import net.minecraft.class_437;
import net.minecraft.class_465;
import net.minecraft.class_5599;
import net.minecraft.class_707;

public final class GeminiClientEvents {
    /**
     * Screens that already carry per-screen render and close listeners; weak keys let a discarded
     * screen drop out without an explicit removal.
     */
    private static final Set<class_437> INSTRUMENTED_SCREENS =
        Collections.newSetFromMap(new WeakHashMap<>());
    // Carries the chat event posted in ALLOW_CHAT over to MODIFY_CHAT.
    private static final ThreadLocal<ClientChatEvent> PENDING_SEND_CHAT = new ThreadLocal<>();
    /**
     * Guarded by the synchronized init, so concurrent calls cannot install the hooks twice.
     */
    private static boolean initialized;

    private GeminiClientEvents() {
    }

    public static synchronized void init() {
        if (initialized) {
            return;
        }

        // The flag is set before the checks so a listener that reenters init while the
        // registration events run returns early; the null branch below clears it again so a later
        // call can retry.
        initialized = true;
        var minecraft = class_310.method_1551();
        if (minecraft == null) {
            initialized = false;
            throw new IllegalStateException("Gemini client events must initialize after Minecraft is constructed");
        }

        // Registration events are posted before any hook is attached, so listeners have filled
        // them before the Fabric registries they feed are used.
        postClientRegistrations(minecraft);

        ModelLoadingPlugin.register(pluginContext -> {
            // Listeners fill the mutable list; the empty map is there because no baking result
            // exists in this phase.
            var registration = new ModelEvent(
                ModelEvent.Phase.REGISTER_ADDITIONAL,
                new ArrayList<>(),
                Map.of()
            );
            GeminiEvents.post(registration);
            // Adds whatever getAdditionalModels holds after all listeners have run.
            pluginContext.addModels(registration.getAdditionalModels());
            pluginContext.modifyModelAfterBake().register((model, context) -> {
                // Models without an id cannot be keyed in the event map, so they pass through
                // unchanged.
                if (model == null || context == null || context.resourceId() == null) {
                    return model;
                }

                var modify = new ModelEvent(
                    ModelEvent.Phase.MODIFY_BAKING_RESULT,
                    new ArrayList<>(),
                    new HashMap<>(Map.of(context.resourceId(), model))
                );
                GeminiEvents.post(modify);
                // The lookup uses the same id the map was built with: if a listener replaces the
                // entry for id X, the new model is returned, and if it removes the entry, the
                // original model is kept.
                return modify.getBakingResult().getOrDefault(context.resourceId(), model);
            });
        });

        CoreShaderRegistrationCallback.EVENT.register(context -> {
            var event = new RegisterShadersEvent();
            GeminiEvents.post(event);
            for (var registration : event.getRegistrations()) {
                // A registration lacking a vertex format or a ShaderLoader-typed loader is skipped
                // quietly rather than handed to Fabric.
                if (registration.vertexFormat() != null
                    && registration.loader() instanceof RegisterShadersEvent.ShaderLoader loader) {
                    context.register(
                        registration.id(),
                        registration.vertexFormat(),
                        loader::load
                    );
                }
            }
        });

        ClientTickEvents.START_CLIENT_TICK.register(client -> {
            var gameClient = class_310.method_1551();
            // Client PRE comes before player PRE, and the END hook reverses that, so the player
            // phases nest inside the client phases of the same tick.
            GeminiEvents.post(new ClientTickEvent(gameClient, ClientTickEvent.Phase.PRE));
            // No player event is posted while field_1724 is null, so PlayerTickEvent listeners
            // never get a null player.
            if (gameClient.field_1724 != null) {
                GeminiEvents.post(new PlayerTickEvent(gameClient.field_1724, PlayerTickEvent.Phase.PRE));
            }
        });
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            var gameClient = class_310.method_1551();
            if (gameClient.field_1724 != null) {
                GeminiEvents.post(new PlayerTickEvent(gameClient.field_1724, PlayerTickEvent.Phase.POST));
            }
            GeminiEvents.post(new ClientTickEvent(gameClient, ClientTickEvent.Phase.POST));
        });

        ClientPlayConnectionEvents.JOIN.register((handler, sender, client) -> {
            var gameClient = class_310.method_1551();
            // The last argument is always null in both connection events, and the player is
            // whatever field_1724 holds at that moment, which may itself be null.
            GeminiEvents.post(new ClientPlayerNetworkEvent(
                ClientPlayerNetworkEvent.Phase.LOGGING_IN,
                gameClient.field_1724,
                null
            ));
        });
        ClientPlayConnectionEvents.DISCONNECT.register((handler, client) -> {
            var gameClient = class_310.method_1551();
            GeminiEvents.post(new ClientPlayerNetworkEvent(
                ClientPlayerNetworkEvent.Phase.LOGGING_OUT,
                gameClient.field_1724,
                null
            ));
        });
        ClientSendMessageEvents.ALLOW_CHAT.register(message -> {
            var event = new ClientChatEvent(message);
            // Stored before posting, so the MODIFY_CHAT hook can return the message listeners
            // changed during this same post.
            PENDING_SEND_CHAT.set(event);
            GeminiEvents.post(event);
            if (event.isCanceled()) {
                // A canceled event is cleared here so it cannot be picked up by a later
                // MODIFY_CHAT on this thread.
                PENDING_SEND_CHAT.remove();
                return false;
            }
            return true;
        });
        ClientSendMessageEvents.MODIFY_CHAT.register(message -> {
            var event = PENDING_SEND_CHAT.get();
            // Consumed once: the thread-local is cleared whether or not an event was pending.
            PENDING_SEND_CHAT.remove();
            if (event == null) {
                // With no pending event on this thread, a fresh event is posted so listeners still
                // get a chance to rewrite the message; cancellation is not honoured on this path.
                event = new ClientChatEvent(message);
                GeminiEvents.post(event);
            }
            return event.getMessage();
        });
        ClientCommandRegistrationCallback.EVENT.register((dispatcher, registryAccess) ->
            GeminiEvents.post(new RegisterClientCommandsEvent(dispatcher))
        );

        WorldRenderEvents.AFTER_SETUP.register(context ->
            postRenderLevelStage(context, RenderLevelStageEvent.Stage.AFTER_SKY)
        );
        // Fabric hooks and stages are paired by position: each hook posts one or two stages, and
        // where it posts two they share the same context and go out back to back.
        WorldRenderEvents.BEFORE_ENTITIES.register(context ->
            postRenderLevelStage(context, RenderLevelStageEvent.Stage.AFTER_CUTOUT_BLOCKS)
        );
        WorldRenderEvents.AFTER_ENTITIES.register(context -> {
            postRenderLevelStage(context, RenderLevelStageEvent.Stage.AFTER_BLOCK_ENTITIES);
            // Entity highlight uses the client's current hit result rather than a hook argument,
            // so it is posted right after the entity stage.
            postEntityHighlight(context);
        });
        WorldRenderEvents.AFTER_TRANSLUCENT.register(context -> {
            postRenderLevelStage(context, RenderLevelStageEvent.Stage.AFTER_TRANSLUCENT_BLOCKS);
            postRenderLevelStage(context, RenderLevelStageEvent.Stage.AFTER_PARTICLES);
        });
        WorldRenderEvents.LAST.register(context -> {
            postRenderLevelStage(context, RenderLevelStageEvent.Stage.AFTER_WEATHER);
            postRenderLevelStage(context, RenderLevelStageEvent.Stage.AFTER_LEVEL);
        });
        WorldRenderEvents.BEFORE_BLOCK_OUTLINE.register((context, hitResult) -> {
            // Entity hit results and incomplete contexts return true, which leaves the default
            // outline drawing untouched.
            if (!(hitResult instanceof class_3965 blockHitResult)
                || context == null
                || context.worldRenderer() == null
                || context.camera() == null
                || context.tickCounter() == null
                || context.matrixStack() == null
                || context.consumers() == null) {
                return true;
            }

            var event = new RenderHighlightEvent.Block(
                context.worldRenderer(),
                context.camera(),
                blockHitResult,
                context.tickCounter(),
                context.matrixStack(),
                context.consumers()
            );
            GeminiEvents.post(event);
            // Returning false tells Fabric to skip the default block outline, so canceling the
            // event suppresses it.
            return !event.isCanceled();
        });

        ScreenEvents.BEFORE_INIT.register((client, screen, scaledWidth, scaledHeight) ->
            GeminiEvents.post(new ScreenEvent(client, screen, null, 0, 0, 0, ScreenEvent.Phase.INIT_PRE))
        );
        // Each init, a resize too, gives the screen new per-screen events, so it is dropped here
        // and the AFTER_INIT below attaches the listeners to the new events.
        ScreenEvents.BEFORE_INIT.register((client, screen, scaledWidth, scaledHeight) ->
            INSTRUMENTED_SCREENS.remove(screen)
        );
        ScreenEvents.AFTER_INIT.register((client, screen, scaledWidth, scaledHeight) -> {
            GeminiEvents.post(new ScreenEvent(client, screen, null, 0, 0, 0, ScreenEvent.Phase.INIT_POST));
            // Should AFTER_INIT fire again with no init in between, the screen keeps the same
            // events; add then returns false, so the listeners are attached once to each set of
            // per-screen events and render events are not posted twice.
            if (!INSTRUMENTED_SCREENS.add(screen)) {
                return;
            }

            ScreenEvents.beforeRender(screen).register((currentScreen, graphics, mouseX, mouseY, tickDelta) ->
                GeminiEvents.post(new ScreenEvent(
                    class_310.method_1551(),
                    currentScreen,
                    graphics,
                    mouseX,
                    mouseY,
                    tickDelta,
                    ScreenEvent.Phase.RENDER_PRE
                ))
            );
            ScreenEvents.afterRender(screen).register((currentScreen, graphics, mouseX, mouseY, tickDelta) ->
                GeminiEvents.post(new ScreenEvent(
                    class_310.method_1551(),
                    currentScreen,
                    graphics,
                    mouseX,
                    mouseY,
                    tickDelta,
                    ScreenEvent.Phase.RENDER_POST
                ))
            );
            ScreenEvents.remove(screen).register(currentScreen ->
                GeminiEvents.post(new ScreenEvent(
                    class_310.method_1551(),
                    currentScreen,
                    null,
                    0,
                    0,
                    0,
                    ScreenEvent.Phase.CLOSING
                ))
            );
            // Dropping the screen on close lets a later init of the same instance attach listeners
            // again; this listener is registered after the CLOSING one, so CLOSING is posted
            // first.
            ScreenEvents.remove(screen).register(INSTRUMENTED_SCREENS::remove);
            // Container screens get extra events on the same before and after render hooks,
            // registered after the generic ones so RENDER_PRE precedes BACKGROUND and RENDER_POST
            // precedes FOREGROUND.
            if (screen instanceof class_465<?> containerScreen) {
                ScreenEvents.beforeRender(screen).register((currentScreen, graphics, mouseX, mouseY, tickDelta) ->
                    GeminiEvents.post(new ContainerScreenEvent(
                        containerScreen,
                        graphics,
                        mouseX,
                        mouseY,
                        tickDelta,
                        ContainerScreenEvent.Phase.BACKGROUND
                    ))
                );
                ScreenEvents.afterRender(screen).register((currentScreen, graphics, mouseX, mouseY, tickDelta) ->
                    GeminiEvents.post(new ContainerScreenEvent(
                        containerScreen,
                        graphics,
                        mouseX,
                        mouseY,
                        tickDelta,
                        ContainerScreenEvent.Phase.FOREGROUND
                    ))
                );
            }
        });
    }

    /**
     * Each registration event is posted once and its contents handed to the matching registry
     * immediately; the order is fixed, so a listener cannot rely on a later event having been
     * posted yet.
     */
    private static void postClientRegistrations(class_310 client) {
        var guiLayers = new RegisterGuiLayersEvent();
        GeminiEvents.post(guiLayers);
        // GUI layers and item decorations go to Gemini runtimes instead of a Fabric registry.
        GeminiGuiLayerRuntime.install(guiLayers);

        var itemDecorations = new RegisterItemDecorationsEvent();
        GeminiEvents.post(itemDecorations);
        GeminiItemDecorationRuntime.install(itemDecorations);

        var menuScreens = new RegisterMenuScreensEvent();
        GeminiEvents.post(menuScreens);
        for (var registration : menuScreens.getRegistrations()) {
            registerMenuScreen(registration);
        }

        var keyMappings = new RegisterKeyMappingsEvent();
        GeminiEvents.post(keyMappings);
        keyMappings.getMappings().forEach(KeyBindingHelper::registerKeyBinding);

        var reloadListeners = new RegisterClientReloadListenersEvent();
        GeminiEvents.post(reloadListeners);
        for (var listener : reloadListeners.getListeners()) {
            // Every listener is registered for class_3264.field_14188, the same resource type for
            // all of them.
            ResourceManagerHelper.get(class_3264.field_14188).registerReloadListener(listener);
        }

        var colorHandlers = new RegisterColorHandlersEvent();
        GeminiEvents.post(colorHandlers);
        for (var registration : colorHandlers.getBlockRegistrations()) {
            ColorProviderRegistry.BLOCK.register(
                registration.provider(),
                registration.blocks().toArray(class_2248[]::new)
            );
        }
        for (var registration : colorHandlers.getItemRegistrations()) {
            ColorProviderRegistry.ITEM.register(
                registration.provider(),
                registration.items().toArray(class_1792[]::new)
            );
        }

        var modelSet = client.method_31974();
        // When method_31974 returns null, listeners get a fresh class_5599 so the event never
        // holds null.
        var modelLayers = new RegisterEntityRenderersEvent(modelSet == null ? new class_5599() : modelSet);
        GeminiEvents.post(modelLayers);
        for (var registration : modelLayers.getLayers()) {
            // The method reference defers the call to definition until Fabric requests the layer.
            EntityModelLayerRegistry.registerModelLayer(registration.location(), registration::definition);
        }

        var particles = new RegisterParticleProvidersEvent();
        GeminiEvents.post(particles);
        for (var registration : particles.getRegistrations()) {
            registerParticle(registration);
        }

        var entityRenderers = new EntityRenderersEvent();
        GeminiEvents.post(entityRenderers);
        for (var registration : entityRenderers.getRegistrations()) {
            registerEntityRenderer(registration);
        }
    }

    private static void postRenderLevelStage(
        WorldRenderContext context,
        RenderLevelStageEvent.Stage stage
    ) {
        // A stage is skipped, not posted with nulls, when any part the event needs is missing;
        // consumers is not required here, unlike the highlight events.
        if (context == null
            || context.worldRenderer() == null
            || context.camera() == null
            || context.tickCounter() == null
            || context.matrixStack() == null
            || context.frustum() == null) {
            return;
        }

        GeminiEvents.post(new RenderLevelStageEvent(
            context.worldRenderer(),
            context.matrixStack(),
            context.camera(),
            context.frustum(),
            context.tickCounter().method_60637(false),
            stage
        ));
    }

    private static void postEntityHighlight(WorldRenderContext context) {
        var client = class_310.method_1551();
        // Only an entity hit result is handled here; the block case goes through the outline hook,
        // which can cancel, whereas this event's cancellation is not read.
        if (!(client.field_1765 instanceof class_3966 entityHitResult)
            || context == null
            || context.worldRenderer() == null
            || context.camera() == null
            || context.tickCounter() == null
            || context.matrixStack() == null
            || context.consumers() == null) {
            return;
        }

        GeminiEvents.post(new RenderHighlightEvent.Entity(
            context.worldRenderer(),
            context.camera(),
            entityHitResult,
            context.tickCounter(),
            context.matrixStack(),
            context.consumers()
        ));
    }

    private static <M extends class_1703, U extends class_437 & class_3936<M>> void registerMenuScreen(RegisterMenuScreensEvent.Registration<M, U> registration) {
        class_3929.method_17542(registration.type(), registration.constructor());
    }

    private static <T extends class_2394> void registerParticle(RegisterParticleProvidersEvent.Registration<T> registration) {
        // Delegates to a generic method so the wildcard type of the registration is captured as
        // one T, letting the type and provider be passed to a registry that requires matching
        // parameters.
        registerParticleTyped(registration.type(), registration.provider());
    }

    private static <T extends class_2394> void registerParticleTyped(
        class_2396<T> type,
        class_707<T> provider
    ) {
        ParticleFactoryRegistry.getInstance().register(type, provider);
    }

    private static <T extends class_1297> void registerEntityRenderer(EntityRenderersEvent.Registration<T> registration) {
        EntityRendererRegistry.register(registration.type(), registration.provider());
    }
}

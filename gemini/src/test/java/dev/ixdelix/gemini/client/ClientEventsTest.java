/*
 * Client events from the start: the registration events posted once at client start reach the registries they
 * feed, client runtime events are posted from their Fabric callbacks and what listeners change is handed back, and
 * what the client mixins post works through the event classes and runtimes they call.
 */
package dev.ixdelix.gemini.client;

import com.mojang.datafixers.util.Either;
import dev.ixdelix.gemini.event.GeminiEvent;
import dev.ixdelix.gemini.event.GeminiEvents;
import dev.ixdelix.gemini.event.Subscription;
import dev.ixdelix.gemini.event.client.ClientChatEvent;
import dev.ixdelix.gemini.event.client.ClientChatReceivedEvent;
import dev.ixdelix.gemini.event.client.ClientPlayerNetworkEvent;
import dev.ixdelix.gemini.event.client.ClientTickEvent;
import dev.ixdelix.gemini.event.client.ContainerScreenEvent;
import dev.ixdelix.gemini.event.client.CustomizeGuiOverlayEvent;
import dev.ixdelix.gemini.event.client.GeminiGuiLayers;
import dev.ixdelix.gemini.event.client.RecipesUpdatedEvent;
import dev.ixdelix.gemini.event.client.RegisterGuiLayersEvent;
import dev.ixdelix.gemini.event.client.RegisterRecipeBookCategoriesEvent;
import dev.ixdelix.gemini.event.client.RenderGuiLayerEvent;
import dev.ixdelix.gemini.event.client.RenderHighlightEvent;
import dev.ixdelix.gemini.event.client.RenderLevelStageEvent;
import dev.ixdelix.gemini.event.client.RenderTooltipEvent;
import dev.ixdelix.gemini.event.client.ScreenEvent;
import dev.ixdelix.gemini.event.client.TextureAtlasStitchedEvent;
import dev.ixdelix.gemini.event.entity.player.PlayerTickEvent;
import dev.ixdelix.gemini.event.internal.GeminiGuiLayerRuntime;
import dev.ixdelix.gemini.event.internal.GeminiItemDecorationRuntime;
import dev.ixdelix.gemini.mixin.client.event.RegisterRecipeBookCategoriesEventMixin;
import java.lang.reflect.Method;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import net.fabricmc.api.EnvType;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.message.v1.ClientSendMessageEvents;
import net.fabricmc.fabric.api.client.model.loading.v1.ModelLoadingPlugin;
import net.fabricmc.fabric.api.client.model.loading.v1.ModelModifier;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.particle.v1.ParticleFactoryRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.ColorProviderRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.CoreShaderRegistrationCallback;
import net.fabricmc.fabric.api.client.rendering.v1.EntityModelLayerRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderContext;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents;
import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents;
import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.fabricmc.fabric.api.resource.ResourceManagerHelper;
import net.fabricmc.loader.launch.Launcher;
import net.minecraft.class_1059;
import net.minecraft.class_1087;
import net.minecraft.class_1799;
import net.minecraft.class_1863;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_314;
import net.minecraft.class_3264;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_3929;
import net.minecraft.class_3965;
import net.minecraft.class_4184;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_4604;
import net.minecraft.class_5348;
import net.minecraft.class_5421;
import net.minecraft.class_5632;
import net.minecraft.class_5684;
import net.minecraft.class_746;
import net.minecraft.class_761;
import net.minecraft.class_8001;
import net.minecraft.class_9080;
import net.minecraft.class_9779;
import org.junit.jupiter.api.AfterEach;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import static dev.ixdelix.gemini.client.ClientTestMod.*;
import static org.junit.jupiter.api.Assertions.*;

/**
 * Each test adds its listeners through listen and leaves them to unlisten. The tests share one
 * client and the static lists seen and DRAWN, so they depend on the cleanup after each test rather
 * than on run order.
 */
class ClientEventsTest {
    /**
     * Every call returns 0.5F whatever its argument. The same instance is the tick counter of the
     * render context and the delta passed to layer rendering.
     */
    private static final class_9779 DELTA = ignoreFreeze -> 0.5F;
    /**
     * Static and cleared after each test. Listeners append strings here and the tests compare the
     * whole list, so the order of appends matters.
     */
    private static final List<String> seen = new ArrayList<>();
    /**
     * One list per test instance, holding every subscription made through listen so unlisten can
     * remove them all.
     */
    private final List<Subscription> subscriptions = new ArrayList<>();
    private static class_310 client;

    /**
     * WorldRenderContext built from the six values the world render hooks read. A null frustum
     * builds the case the hooks are expected to skip.
     */
    record Context(class_761 worldRenderer, class_4587 matrixStack, class_9779 tickCounter, class_4184 camera,
                   class_4604 frustum, class_4597 consumers) implements WorldRenderContext {
    }

    @BeforeAll
    static void start() {
        // Runs once before any test. The shared client that tests tick and open screens on is
        // taken from the started launcher.
        Launcher.start(EnvType.CLIENT);
        client = Launcher.client();
    }

    @AfterEach
    void unlisten() {
        subscriptions.forEach(Subscription::unregister);
        seen.clear();
        DRAWN.clear();
    }

    private <T extends GeminiEvent> void listen(Class<T> type, Consumer<? super T> listener) {
        // Keeps the subscription so it is unregistered after the test.
        subscriptions.add(GeminiEvents.listen(type, listener));
    }

    /** The 16 vanilla layers, each recording its id when drawn. */
    private static Map<class_2960, class_9080.class_9081> vanillaLayers() {
        Map<class_2960, class_9080.class_9081> layers = new LinkedHashMap<>();
        // Each layer's draw appends its id string, so DRAWN lists layers in the order the runtime
        // drew them.
        GeminiGuiLayers.ALL.forEach(id -> layers.put(id, (graphics, delta) -> DRAWN.add(id.toString())));
        return layers;
    }

    /** Runs the registered model loading plugins, as a model load does: added ids and the after-bake modifiers. */
    private static List<Object> loadModels(class_2960 bakedId, class_1087 baked) {
        List<Object> result = new ArrayList<>();
        // Array-backed event whose invoker passes the model through every modifier in registration
        // order, each modifier getting the previous one's result. With no modifiers, the baked
        // model comes back unchanged.
        Event<ModelModifier.AfterBake> afterBake = EventFactory.createArrayBacked(ModelModifier.AfterBake.class,
                modifiers -> (model, context) -> {
                    for (ModelModifier.AfterBake modifier : modifiers) model = modifier.modifyModelAfterBake(model, context);
                    return model;
                });
        // The context only collects added ids into result and hands out the after-bake event.
        // Plugins must be initialized before the invoker runs, so that their modifiers are already
        // on the event.
        ModelLoadingPlugin.initializePlugins(new ModelLoadingPlugin.Context() {
            @Override
            public void addModels(Collection<? extends class_2960> ids) {
                result.addAll(ids);
            }

            @Override
            public Event<ModelModifier.AfterBake> modifyModelAfterBake() {
                return afterBake;
            }
        });
        // Added ids come first and the final model last. With the test mod's one extra id, index 0
        // is EXTRA_MODEL and index 1 is the model.
        result.add(afterBake.invoker().modifyModelAfterBake(baked, () -> bakedId));
        return result;
    }

    @Test
    void registrationsAtClientStartReachTheirRegistries() {
        // LAYER is expected directly after CHAT: if CHAT is drawn at index 5, index 6 must hold
        // LAYER's id.
        GeminiGuiLayerRuntime.build(vanillaLayers()).render(new class_332(), DELTA);
        int chat = DRAWN.indexOf(GeminiGuiLayers.CHAT.toString());
        assertEquals(LAYER.toString(), DRAWN.get(chat + 1));
        // Cleared so the next assertion sees only what the decorators draw, not the layers drawn
        // above.
        DRAWN.clear();
        GeminiItemDecorationRuntime.render(new class_332(), new class_327(), new class_1799(ITEM), 0, 0);
        assertEquals(List.of("first"), DRAWN, "a decorator returning false stops the later ones");
        // The assertSame checks here verify that each registry returns the very instance the test
        // mod's listener registered, not an equal copy.
        assertSame(SCREEN, class_3929.getProvider(MENU));
        assertTrue(KeyBindingHelper.getKeyBindings().contains(KEY));
        assertTrue(ResourceManagerHelper.get(class_3264.field_14188).getReloadListeners().contains(RELOAD));
        assertSame(BLOCK_COLOR, ColorProviderRegistry.BLOCK.get(BLOCK));
        assertSame(ITEM_COLOR, ColorProviderRegistry.ITEM.get(ITEM));
        assertSame(MODEL_DATA, EntityModelLayerRegistry.get(MODEL_LAYER).createModelData());
        assertSame(RENDERER, EntityRendererRegistry.get(ENTITY));
        assertSame(PARTICLE_FACTORY, ParticleFactoryRegistry.getInstance().get(PARTICLE));
        assertEquals(List.of(EXTRA_MODEL, REPLACEMENT), loadModels(REPLACED_MODEL, new class_1087() { }));
        List<class_2960> shaders = new ArrayList<>();
        // The lambda collects each id the callback hands on. The test mod registered two shaders:
        // one with a format and loader, and one with only a string.
        CoreShaderRegistrationCallback.EVENT.invoker().registerShaders((id, format, load) -> shaders.add(id));
        assertEquals(List.of(SHADER), shaders, "a loader that is no ShaderLoader is skipped");
        // Runs the client command the test mod registered and expects its single feedback line.
        assertEquals(List.of("client pong"), Launcher.run("/gemini_client_ping"));
    }

    @Test
    void runtimeEventsComeFromTheirFabricCallbacks() {
        listen(ClientTickEvent.class, event -> seen.add("client " + event.getPhase()));
        // A new player is swapped into client.field_1724 so the listener can tell by identity that
        // the posted event carries the ticked player. The finally block restores the old value
        // even when tick throws, because the client is shared.
        class_746 player = new class_746();
        listen(PlayerTickEvent.class, event -> seen.add(event.getPlayer() == player ? "player " + event.getPhase() : "?"));
        class_746 own = client.field_1724;
        client.field_1724 = player;
        try {
            client.tick();
        } finally {
            client.field_1724 = own;
        }
        // The player tick is expected inside the client tick: both player phases fall between
        // client PRE and client POST.
        assertEquals(List.of("client PRE", "player PRE", "player POST", "client POST"), seen);

        seen.clear();
        listen(ClientPlayerNetworkEvent.class, event -> seen.add(event.getPhase().name()));
        // The Fabric invokers are called directly and given null for everything but the client.
        ClientPlayConnectionEvents.JOIN.invoker().onPlayReady(null, null, client);
        ClientPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(null, client);
        assertEquals(List.of("LOGGING_IN", "LOGGING_OUT"), seen);

        // One listener both cancels "secret" and rewrites hello to hi, so the same listener drives
        // the allow and modify calls below.
        listen(ClientChatEvent.class, event -> {
            event.setCanceled(event.getMessage().equals("secret"));
            event.setMessage(event.getMessage().replace("hello", "hi"));
        });
        // A canceled event makes the allow callback return false.
        assertFalse(ClientSendMessageEvents.ALLOW_CHAT.invoker().allowSendChatMessage("secret"));
        assertEquals("hi you", ClientSendMessageEvents.MODIFY_CHAT.invoker().modifySendChatMessage("hello you"),
                "a canceled message is not picked up later; with none pending a fresh event is posted");
        // Allow and then modify with the same text is the normal order. The modify call returns
        // the text as the listener rewrote it.
        assertTrue(ClientSendMessageEvents.ALLOW_CHAT.invoker().allowSendChatMessage("hello there"));
        assertEquals("hi there", ClientSendMessageEvents.MODIFY_CHAT.invoker().modifySendChatMessage("hello there"));

        seen.clear();
        listen(RenderLevelStageEvent.class, event -> seen.add(event.getStage().name()));
        // Canceling the block highlight makes beforeBlockOutline return false, which under
        // Fabric's contract tells the caller not to draw its default outline.
        listen(RenderHighlightEvent.Block.class, event -> event.setCanceled(true));
        Context context = new Context(new class_761(), new class_4587(), DELTA, new class_4184(), new class_4604(),
                new class_4597.class_4598());
        // AFTER_SETUP and LAST together yield three stages, in the order AFTER_SKY, AFTER_WEATHER,
        // AFTER_LEVEL.
        WorldRenderEvents.AFTER_SETUP.invoker().afterSetup(context);
        WorldRenderEvents.LAST.invoker().onLast(context);
        assertEquals(List.of("AFTER_SKY", "AFTER_WEATHER", "AFTER_LEVEL"), seen);
        class_3965 hit = new class_3965(new class_243(0, 0, 0), class_2350.field_11036, new class_2338(0, 0, 0), false);
        assertFalse(WorldRenderEvents.BEFORE_BLOCK_OUTLINE.invoker().beforeBlockOutline(context, hit));

        seen.clear();
        Box box = new Box();
        // Listeners record "?" for any other screen, so an event carrying the wrong screen shows
        // up in the list instead of passing silently.
        listen(ScreenEvent.class, event -> seen.add(event.getScreen() == box ? event.getPhase().name() : "?"));
        listen(ContainerScreenEvent.class, event -> seen.add(event.getScreen() == box ? event.getPhase().name() : "?"));
        // Closing first and then clearing drops events from any screen left open, so the list
        // starts with this box's INIT_PRE.
        client.method_1507(null);
        seen.clear();
        client.method_1507(box);
        // Per-screen render events. Each screen phase is followed by a container screen phase:
        // RENDER_PRE by BACKGROUND and RENDER_POST by FOREGROUND.
        ScreenEvents.beforeRender(box).invoker().beforeRender(box, new class_332(), 1, 2, 0.5F);
        ScreenEvents.afterRender(box).invoker().afterRender(box, new class_332(), 1, 2, 0.5F);
        client.method_1507(null);
        assertEquals(List.of("INIT_PRE", "INIT_POST", "RENDER_PRE", "BACKGROUND", "RENDER_POST", "FOREGROUND", "CLOSING"), seen);
    }

    @Test
    void whatTheClientMixinsPost() {
        // Only HOTBAR's Pre is canceled. Every other layer draws and posts its Post, and the value
        // of the name's method_12832() goes into seen.
        listen(RenderGuiLayerEvent.Pre.class, event -> event.setCanceled(event.getName().equals(GeminiGuiLayers.HOTBAR)));
        listen(RenderGuiLayerEvent.Post.class, event -> seen.add(event.getName().method_12832()));
        GeminiGuiLayerRuntime.build(vanillaLayers()).render(new class_332(), DELTA);
        // HOTBAR's draw never runs, while the test mod's layer still draws.
        assertFalse(DRAWN.contains(GeminiGuiLayers.HOTBAR.toString()));
        assertTrue(DRAWN.contains(LAYER.toString()));
        assertEquals(List.of("crosshair", "experience_level"), seen.subList(1, 3), "a canceled Pre skips the layer and its Post");

        class_5348 extra = class_2561.method_43470("extra");
        listen(RenderTooltipEvent.GatherComponents.class, event -> event.getTooltipElements().add(Either.left(extra)));
        listen(RenderTooltipEvent.Color.class, event -> event.setBackground(0xFF00FF00));
        // Wrapped in an ArrayList because the listener adds to the list it receives and List.of is
        // immutable. The post adds one element, giving size 2.
        List<Either<class_5348, class_5632>> elements = new ArrayList<>(List.of(Either.left(class_2561.method_43470("line"))));
        GeminiEvents.post(new RenderTooltipEvent.GatherComponents(class_1799.field_8037, 320, 240, elements, 0));
        assertEquals(2, elements.size());
        // post returns the event, so the values listeners set are read back from it. setBackground
        // is expected to set both background start and end to 0xFF00FF00, while border start keeps
        // the 0x505000FF passed in.
        RenderTooltipEvent.Color color = GeminiEvents.post(new RenderTooltipEvent.Color(class_1799.field_8037, new class_332(),
                0, 0, new class_327(), 0xF0100010, 0x505000FF, 0x5028007F, List.<class_5684>of()));
        assertEquals(0xFF00FF00, color.getBackgroundStart());
        assertEquals(0xFF00FF00, color.getBackgroundEnd());
        assertEquals(0x505000FF, color.getBorderStart());

        listen(CustomizeGuiOverlayEvent.class, event -> event.getLines().add("gemini"));
        // Mutable for the same reason: the listener appends "gemini" after "fps".
        List<String> lines = new ArrayList<>(List.of("fps"));
        GeminiEvents.post(new CustomizeGuiOverlayEvent(new class_332(), lines, CustomizeGuiOverlayEvent.Phase.DEBUG_TEXT));
        assertEquals(List.of("fps", "gemini"), lines);

        listen(ClientChatReceivedEvent.class, event -> event.setMessage(class_2561.method_43470("[x] " + event.getMessage().getString())));
        // The listener replaces the message, so "hi" comes back as "[x] hi" from the returned
        // event.
        assertEquals("[x] hi", GeminiEvents.post(new ClientChatReceivedEvent(class_2561.method_43470("hi"))).getMessage().getString());

        seen.clear();
        class_1059 atlas = new class_1059();
        class_1863 recipes = new class_1863();
        // Identity checks again. The list order follows the order of the two posts.
        listen(TextureAtlasStitchedEvent.class, event -> seen.add(event.getAtlas() == atlas ? "atlas" : "?"));
        listen(RecipesUpdatedEvent.class, event -> seen.add(event.getRecipeManager() == recipes ? "recipes" : "?"));
        GeminiEvents.post(new TextureAtlasStitchedEvent(atlas));
        GeminiEvents.post(new RecipesUpdatedEvent(recipes));
        assertEquals(List.of("atlas", "recipes"), seen);
    }

    @Test
    void recipeBookCategoriesReachTheTables() throws Exception {
        class_5421 book = new class_5421();
        class_314 search = new class_314();
        class_314 group = new class_314();
        // Registers the book categories search then group, and makes search an aggregate of group.
        listen(RegisterRecipeBookCategoriesEvent.class, event -> {
            event.registerBookCategories(book, List.of(search, group));
            event.registerAggregateCategory(search, List.of(group));
        });
        // The mixin's handler is called reflectively with a null receiver, as a static method.
        // setAccessible lets the call reach it whatever its access.
        Method handler = RegisterRecipeBookCategoriesEventMixin.class.getDeclaredMethod("gemini$getCategories", class_5421.class, CallbackInfoReturnable.class);
        handler.setAccessible(true);
        // Created cancellable so the handler can set a return value, which the assertions read the
        // categories from.
        CallbackInfoReturnable<List<class_314>> categories = new CallbackInfoReturnable<>("method_30285", true);
        handler.invoke(null, book, categories);
        assertEquals(List.of(search, group), categories.getReturnValue());
        // The aggregate map on the mixin class is expected to map search to the group list
        // registered above.
        assertEquals(List.of(group), RegisterRecipeBookCategoriesEventMixin.field_25783.get(search));
    }

    @Test
    void modelsKeepTheOriginalWhenNotReplaced() {
        class_1087 original = new class_1087() { };
        // REMOVED_MODEL is removed by the test mod's ModelEvent listener. Index 1 is the model
        // after the after-bake chain, since index 0 is EXTRA_MODEL.
        assertSame(original, loadModels(REMOVED_MODEL, original).get(1), "a removed entry keeps the original model");
        assertSame(original, loadModels(null, original).get(1), "a model without id passes through");
    }

    @Test
    void renderAndScreenHooksSkipWhatTheyCannotPost() {
        listen(RenderLevelStageEvent.class, event -> seen.add(event.getStage().name()));
        listen(RenderHighlightEvent.class, event -> seen.add("highlight"));
        // With a null frustum the setup hook posts no stage event. With a null hit the outline
        // hook posts no highlight and returns true, so default outline drawing goes on.
        Context noFrustum = new Context(new class_761(), new class_4587(), DELTA, new class_4184(), null, new class_4597.class_4598());
        WorldRenderEvents.AFTER_SETUP.invoker().afterSetup(noFrustum);
        assertTrue(WorldRenderEvents.BEFORE_BLOCK_OUTLINE.invoker().beforeBlockOutline(noFrustum, null));
        assertEquals(List.of(), seen);

        Box box = new Box();
        listen(ScreenEvent.class, event -> seen.add(event.getScreen() == box ? event.getPhase().name() : "?"));
        // Close and then clear so that only this box's events are counted.
        client.method_1507(null);
        seen.clear();
        client.method_1507(box);
        // Calling AFTER_INIT again on the open box adds a second INIT_POST. The render that
        // follows still posts RENDER_PRE only once, so the render listener was not attached twice.
        ScreenEvents.AFTER_INIT.invoker().afterInit(client, box, 400, 300);
        ScreenEvents.beforeRender(box).invoker().beforeRender(box, new class_332(), 0, 0, 0F);
        client.method_1507(null);
        // Reopening after the close runs init again and the render posts again, giving a second
        // INIT_PRE, INIT_POST, RENDER_PRE, CLOSING run.
        client.method_1507(box);
        ScreenEvents.beforeRender(box).invoker().beforeRender(box, new class_332(), 0, 0, 0F);
        client.method_1507(null);
        assertEquals(List.of("INIT_PRE", "INIT_POST", "INIT_POST", "RENDER_PRE", "CLOSING", "INIT_PRE", "INIT_POST", "RENDER_PRE",
                "CLOSING"), seen, "a second init of an open screen adds no listeners; one after closing adds them again");
    }

    @Test
    void aResizedScreenKeepsItsEvents() {
        Box box = new Box();
        listen(ScreenEvent.class, event -> seen.add(event.getScreen() == box ? event.getPhase().name() : "?"));
        listen(ContainerScreenEvent.class, event -> seen.add(event.getScreen() == box ? event.getPhase().name() : "?"));
        // Opened first and seen cleared, so only events from the method_25423 call onward count.
        client.method_1507(box);
        seen.clear();
        // Called with client, 400 and 300 on the open box. The renders that follow must still
        // reach the listeners, giving the same seven entries as a fresh open.
        box.method_25423(client, 400, 300);
        ScreenEvents.beforeRender(box).invoker().beforeRender(box, new class_332(), 0, 0, 0F);
        ScreenEvents.afterRender(box).invoker().afterRender(box, new class_332(), 0, 0, 0F);
        client.method_1507(null);
        assertEquals(List.of("INIT_PRE", "INIT_POST", "RENDER_PRE", "BACKGROUND", "RENDER_POST", "FOREGROUND", "CLOSING"), seen,
                "a re-init gives the screen new per-screen events, and the listeners are attached to them");
    }

    @Test
    void layersTooltipsAndInitKeepTheirRules() {
        class_9080.class_9081 layer = (graphics, delta) -> { };
        RegisterGuiLayersEvent event = new RegisterGuiLayersEvent();
        // An anchor id that no layer has is rejected, both for placing a layer above it and for
        // replacing it.
        assertThrows(IllegalArgumentException.class, () -> event.registerAbove(ClientTestMod.id("nowhere"), ClientTestMod.id("x"), layer));
        assertThrows(IllegalArgumentException.class, () -> event.replaceLayer(ClientTestMod.id("nowhere"), layer));
        // An empty map holds no CHAT, the anchor the test mod placed LAYER on, so building fails.
        assertThrows(IllegalStateException.class, () -> GeminiGuiLayerRuntime.build(Map.of()),
                "the installed layer is anchored on a vanilla layer the defaults must hold");

        class_1799 stack = class_1799.field_8037;
        // GatherComponents and Pre are expected to be cancelable, Color not.
        assertTrue(new RenderTooltipEvent.GatherComponents(stack, 1, 1, new ArrayList<>(), 0).isCancelable());
        assertTrue(new RenderTooltipEvent.Pre(stack, new class_332(), 0, 0, 1, 1, new class_327(), List.of(), class_8001.field_41687).isCancelable());
        assertFalse(new RenderTooltipEvent.Color(stack, new class_332(), 0, 0, new class_327(), 0, 0, 0, List.of()).isCancelable());

        // Counting key bindings before and after a second init checks that KEY is not registered
        // twice.
        int keys = KeyBindingHelper.getKeyBindings().size();
        GeminiClientEvents.init();
        assertEquals(keys, KeyBindingHelper.getKeyBindings().size(), "a second init posts no registration events");
    }
}

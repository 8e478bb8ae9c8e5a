/*
 * Listens to the client registration events when the mod initializes and hands each one static
 * objects declared here. A test can then check by identity that the matching vanilla or Fabric
 * registry returns them. The layer and decorator lambdas append strings to DRAWN, the list a test
 * reads to see what was drawn and in what order. The ModelEvent listener splits by phase: it adds
 * a model id in one phase and edits the baking result in the other. The shader listener registers
 * one shader with a format and loader and one with only a string.
 */
package dev.ixdelix.gemini.client;

import dev.ixdelix.gemini.event.GeminiEvents;
import dev.ixdelix.gemini.event.client.GeminiGuiLayers;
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
import dev.ixdelix.gemini.event.client.EntityRenderersEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandManager;
import net.fabricmc.fabric.api.resource.IdentifiableResourceReloadListener;
import net.minecraft.class_1087;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1703;
import net.minecraft.class_1792;
import net.minecraft.class_2248;
import net.minecraft.class_2394;
import net.minecraft.class_2396;
import net.minecraft.class_2561;
import net.minecraft.class_293;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_322;
import net.minecraft.class_326;
import net.minecraft.class_3300;
import net.minecraft.class_3302;
import net.minecraft.class_3695;
import net.minecraft.class_3917;
import net.minecraft.class_3929;
import net.minecraft.class_465;
import net.minecraft.class_4970;
import net.minecraft.class_5601;
import net.minecraft.class_5607;
import net.minecraft.class_5617;
import net.minecraft.class_707;

/** The test mod's main entrypoint (test fabric.mod.json): registers client content before the client starts. */
public class ClientTestMod implements ModInitializer {
    /**
     * Every test id shares the gemini_client_test namespace; only the path differs.
     */
    static class_2960 id(String path) {
        return class_2960.method_60655("gemini_client_test", path);
    }

    static final class_2960 LAYER = id("layer");
    /**
     * Static and mutable. The layer and decorator lambdas below fill it, and the test clears it
     * after each run.
     */
    static final List<String> DRAWN = new ArrayList<>();
    static final class_1792 ITEM = new class_1792(new class_1792.class_1793());
    static final class_2248 BLOCK = new class_2248(class_4970.class_2251.method_9637());
    static final class_3917<class_1703> MENU = new class_3917<>();
    /**
     * Empty anonymous implementations like this one, and those below, carry no behavior; only
     * their identity is checked.
     */
    static final class_3929.class_3930<class_1703, Box> SCREEN = new class_3929.class_3930<>() { };
    static final class_304 KEY = new class_304("key.gemini_client_test", 0, "key.categories.gemini_client_test");
    /**
     * Its reload returns an already completed future, so it finishes at once and does no work.
     */
    static final IdentifiableResourceReloadListener RELOAD = new IdentifiableResourceReloadListener() {
        @Override
        public class_2960 getFabricId() {
            return id("reload");
        }

        @Override
        public CompletableFuture<Void> method_25931(class_3302.class_4045 synchronizer, class_3300 manager, class_3695 prepareProfiler,
                class_3695 applyProfiler, Executor prepareExecutor, Executor applyExecutor) {
            return CompletableFuture.completedFuture(null);
        }
    };
    static final class_322 BLOCK_COLOR = new class_322() { };
    static final class_326 ITEM_COLOR = new class_326() { };
    static final class_5601 MODEL_LAYER = new class_5601(id("model_layer"), "main");
    static final class_5607 MODEL_DATA = new class_5607();
    static final class_1299<class_1297> ENTITY = new class_1299<>();
    static final class_5617<class_1297> RENDERER = new class_5617<>() { };
    static final class_2396<class_2394> PARTICLE = new class_2396<>();
    static final class_707<class_2394> PARTICLE_FACTORY = new class_707<>() { };
    static final class_2960 EXTRA_MODEL = id("extra");
    static final class_2960 REPLACED_MODEL = id("replaced");
    static final class_2960 REMOVED_MODEL = id("removed");
    /**
     * The model that takes REPLACED_MODEL's place in the baking result.
     */
    static final class_1087 REPLACEMENT = new class_1087() { };
    static final class_2960 SHADER = id("shader");

    /** A container screen, for the menu screen registration and the container screen events. */
    static final class Box extends class_465<class_1703> {
        Box() {
            super(null, class_2561.method_43470("box"));
        }
    }

    @Override
    public void onInitialize() {
        // LAYER is placed above CHAT, which is why the test expects LAYER right after CHAT in
        // DRAWN.
        GeminiEvents.listen(RegisterGuiLayersEvent.class, event -> event.registerAbove(GeminiGuiLayers.CHAT, LAYER,
                (graphics, delta) -> DRAWN.add(LAYER.toString())));
        GeminiEvents.listen(RegisterItemDecorationsEvent.class, event -> {
            // The first decorator returns false, and the test expects that to stop the second one
            // registered for ITEM from running.
            event.register(ITEM, (graphics, font, stack, x, y) -> {
                DRAWN.add("first");
                return false;
            });
            // This lambda returns DRAWN.add's result, which for an ArrayList is always true.
            event.register(ITEM, (graphics, font, stack, x, y) -> DRAWN.add("second"));
        });
        GeminiEvents.listen(RegisterMenuScreensEvent.class, event -> event.register(MENU, SCREEN));
        GeminiEvents.listen(RegisterKeyMappingsEvent.class, event -> event.register(KEY));
        GeminiEvents.listen(RegisterClientReloadListenersEvent.class, event -> event.register(RELOAD));
        GeminiEvents.listen(RegisterColorHandlersEvent.class, event -> {
            event.registerBlock(BLOCK_COLOR, BLOCK);
            event.registerItem(ITEM_COLOR, ITEM);
        });
        GeminiEvents.listen(RegisterEntityRenderersEvent.class, event -> event.registerLayer(MODEL_LAYER, MODEL_DATA));
        GeminiEvents.listen(EntityRenderersEvent.class, event -> event.register(ENTITY, RENDERER));
        GeminiEvents.listen(RegisterParticleProvidersEvent.class, event -> event.register(PARTICLE, PARTICLE_FACTORY));
        GeminiEvents.listen(ModelEvent.class, event -> {
            // REGISTER_ADDITIONAL adds EXTRA_MODEL. Any other phase edits the baking result,
            // replacing REPLACED_MODEL with REPLACEMENT and removing REMOVED_MODEL, which the test
            // sees in the after-bake result.
            if (event.getPhase() == ModelEvent.Phase.REGISTER_ADDITIONAL) {
                event.getAdditionalModels().add(EXTRA_MODEL);
            } else {
                event.getBakingResult().replace(REPLACED_MODEL, REPLACEMENT);
                event.getBakingResult().remove(REMOVED_MODEL);
            }
        });
        GeminiEvents.listen(RegisterShadersEvent.class, event -> {
            // Two shaders: SHADER with a format and an empty loader, and one given only a string,
            // which the test expects never to reach Fabric's shader callback.
            event.register(SHADER, new class_293(), shader -> { });
            event.register(id("untyped_shader"), "no shader loader");
        });
        GeminiEvents.listen(RegisterClientCommandsEvent.class, event -> event.getDispatcher().register(
                ClientCommandManager.literal("gemini_client_ping").executes(context -> {
                    context.getSource().sendFeedback(class_2561.method_43470("client pong"));
                    return 1;
                })));
    }
}

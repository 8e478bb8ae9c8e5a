/* Stand-in for Fabric API's world render events: working events for the stages of a world render; BEFORE_BLOCK_OUTLINE
   lets the default outline be drawn only while every listener returns true. */
package net.fabricmc.fabric.api.client.rendering.v1;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.class_239;

public final class WorldRenderEvents {
    public static final Event<AfterSetup> AFTER_SETUP = EventFactory.createArrayBacked(AfterSetup.class,
            listeners -> context -> { for (AfterSetup listener : listeners) listener.afterSetup(context); });
    public static final Event<BeforeEntities> BEFORE_ENTITIES = EventFactory.createArrayBacked(BeforeEntities.class,
            listeners -> context -> { for (BeforeEntities listener : listeners) listener.beforeEntities(context); });
    public static final Event<AfterEntities> AFTER_ENTITIES = EventFactory.createArrayBacked(AfterEntities.class,
            listeners -> context -> { for (AfterEntities listener : listeners) listener.afterEntities(context); });
    public static final Event<AfterTranslucent> AFTER_TRANSLUCENT = EventFactory.createArrayBacked(AfterTranslucent.class,
            listeners -> context -> { for (AfterTranslucent listener : listeners) listener.afterTranslucent(context); });
    public static final Event<Last> LAST = EventFactory.createArrayBacked(Last.class,
            listeners -> context -> { for (Last listener : listeners) listener.onLast(context); });
    public static final Event<BeforeBlockOutline> BEFORE_BLOCK_OUTLINE = EventFactory.createArrayBacked(BeforeBlockOutline.class,
            listeners -> (context, hitResult) -> {
                for (BeforeBlockOutline listener : listeners) {
                    if (!listener.beforeBlockOutline(context, hitResult)) {
                        return false;
                    }
                }
                return true;
            });

    private WorldRenderEvents() {
    }

    @FunctionalInterface
    public interface AfterSetup {
        void afterSetup(WorldRenderContext context);
    }

    @FunctionalInterface
    public interface BeforeEntities {
        void beforeEntities(WorldRenderContext context);
    }

    @FunctionalInterface
    public interface AfterEntities {
        void afterEntities(WorldRenderContext context);
    }

    @FunctionalInterface
    public interface AfterTranslucent {
        void afterTranslucent(WorldRenderContext context);
    }

    @FunctionalInterface
    public interface Last {
        void onLast(WorldRenderContext context);
    }

    @FunctionalInterface
    public interface BeforeBlockOutline {
        boolean beforeBlockOutline(WorldRenderContext context, class_239 hitResult);
    }
}

/* Stand-in for Fabric API's screen events: BEFORE_INIT and AFTER_INIT are working events that the stand-in screen fires
   around each init (in the game Fabric API's own hook fires it); each screen has its own render and remove events
   from each init on, as Fabric API makes them anew at every init of the screen: the stand-in screen drops the old
   ones at the start of init, and the stand-in client fires remove when the screen is replaced, which ends them. */
package net.fabricmc.fabric.api.client.screen.v1;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_437;

import java.util.Map;
import java.util.WeakHashMap;

public final class ScreenEvents {
    public static final Event<BeforeInit> BEFORE_INIT = EventFactory.createArrayBacked(BeforeInit.class,
            listeners -> (client, screen, scaledWidth, scaledHeight) -> {
                for (BeforeInit listener : listeners) listener.beforeInit(client, screen, scaledWidth, scaledHeight);
            });
    private static final Map<class_437, Event<BeforeRender>> BEFORE_RENDER = new WeakHashMap<>();
    private static final Map<class_437, Event<AfterRender>> AFTER_RENDER = new WeakHashMap<>();
    private static final Map<class_437, Event<Remove>> REMOVE = new WeakHashMap<>();
    public static final Event<AfterInit> AFTER_INIT = EventFactory.createArrayBacked(AfterInit.class,
            listeners -> (client, screen, scaledWidth, scaledHeight) -> {
                for (AfterInit listener : listeners) listener.afterInit(client, screen, scaledWidth, scaledHeight);
            });

    private ScreenEvents() {
    }

    public static synchronized Event<BeforeRender> beforeRender(class_437 screen) {
        return BEFORE_RENDER.computeIfAbsent(screen, ignored -> EventFactory.createArrayBacked(BeforeRender.class,
                listeners -> (current, context, mouseX, mouseY, tickDelta) -> {
                    for (BeforeRender listener : listeners) listener.beforeRender(current, context, mouseX, mouseY, tickDelta);
                }));
    }

    public static synchronized Event<AfterRender> afterRender(class_437 screen) {
        return AFTER_RENDER.computeIfAbsent(screen, ignored -> EventFactory.createArrayBacked(AfterRender.class,
                listeners -> (current, context, mouseX, mouseY, tickDelta) -> {
                    for (AfterRender listener : listeners) listener.afterRender(current, context, mouseX, mouseY, tickDelta);
                }));
    }

    public static synchronized Event<Remove> remove(class_437 screen) {
        return REMOVE.computeIfAbsent(screen, ignored -> EventFactory.createArrayBacked(Remove.class,
                listeners -> current -> {
                    for (Remove listener : listeners) listener.onRemove(current);
                    forget(current);
                }));
    }

    /** Drops the screen's render and remove events; the stand-in screen calls it at the start of each init. */
    public static synchronized void forget(class_437 screen) {
        BEFORE_RENDER.remove(screen);
        AFTER_RENDER.remove(screen);
        REMOVE.remove(screen);
    }

    @FunctionalInterface
    public interface BeforeInit {
        void beforeInit(class_310 client, class_437 screen, int scaledWidth, int scaledHeight);
    }

    @FunctionalInterface
    public interface AfterInit {
        void afterInit(class_310 client, class_437 screen, int scaledWidth, int scaledHeight);
    }

    @FunctionalInterface
    public interface BeforeRender {
        void beforeRender(class_437 screen, class_332 drawContext, int mouseX, int mouseY, float tickDelta);
    }

    @FunctionalInterface
    public interface AfterRender {
        void afterRender(class_437 screen, class_332 drawContext, int mouseX, int mouseY, float tickDelta);
    }

    @FunctionalInterface
    public interface Remove {
        void onRemove(class_437 screen);
    }
}

package dev.ixdelix.gemini.event;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import net.fabricmc.api.EnvType;
import net.fabricmc.loader.launch.Launcher;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;

/** Shared start for the event mixin tests: the game, a player in the overworld, listeners dropped after each test. */
public abstract class Events2Fixture {
    protected static class_3218 level;
    protected static class_3222 player;
    protected final List<Subscription> subscriptions = new ArrayList<>();

    @BeforeAll
    static void start() {
        level = Launcher.start(EnvType.CLIENT).method_30002();
        player = new class_3222();
        player.method_51502(level);
    }

    @AfterEach
    void unsubscribe() {
        subscriptions.forEach(Subscription::unregister);
        subscriptions.clear();
    }

    protected <T extends GeminiEvent> void on(Class<T> type, Consumer<T> listener) {
        subscriptions.add(GeminiEvents.listen(type, listener));
    }

    /** Every cancelable event posted from here on is canceled. */
    void vetoAll() {
        on(GeminiEvent.class, e -> e.setCanceled(e.isCancelable()));
    }

    protected static class_1799 stack() {
        return new class_1799(new class_1792(new class_1792.class_1793()));
    }

    /** Runs a static mixin handler as the injected game code would. */
    static void handler(Class<?> mixin, String name, Object... args) throws Exception {
        for (Method method : mixin.getDeclaredMethods()) {
            if (method.getName().equals(name)) {
                method.setAccessible(true);
                method.invoke(null, args);
                return;
            }
        }
        throw new NoSuchMethodException(name);
    }
}

/*
 * Runs the two `/locate` subcommands without blocking the server. Each resolves its request,
 * starts a `GeminiLocate` search with a timeout, and later replies on the server thread with the
 * not-found text or the success message through `class_3079`. Replies are dropped when the
 * source's level is no longer active. A Guava stopwatch started before the search supplies the
 * elapsed time shown in the success message.
 */
package dev.ixdelix.gemini.locate.internal;

import com.google.common.base.Stopwatch;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.datafixers.util.Either;

import dev.ixdelix.gemini.Gemini;
import dev.ixdelix.gemini.locate.GeminiLocate;
import dev.ixdelix.gemini.mixin.locate.LocateCommandAccessor;

import java.util.Optional;
import java.util.concurrent.TimeUnit;

import net.minecraft.class_156;
import net.minecraft.class_1959;
import net.minecraft.class_2168;
import net.minecraft.class_2338;
import net.minecraft.class_2378;
import net.minecraft.class_2561;
import net.minecraft.class_3079;
import net.minecraft.class_3195;
import net.minecraft.class_5321;
import net.minecraft.class_6862;
import net.minecraft.class_6885;
import net.minecraft.class_7066;
import net.minecraft.class_7737;
import net.minecraft.class_7924;

/**
 * Gemini's asynchronous Brigadier execution paths for {@code /locate}.
 */
public final class LocateCommandLogic {
    private LocateCommandLogic() {
    }

    /**
     * Starts structure lookup and sends the vanilla completion message later.
     *
     * @param source command source
     * @param result structure or tag request
     */
    public static void locateStructureAsync(final class_2168 source, final class_7066.class_7068<class_3195> result) throws CommandSyntaxException {
        final class_2378<class_3195> registry = source.method_9225().method_30349().method_30530(class_7924.field_41246);
        final Either<class_5321<class_3195>, class_6862<class_3195>> key = result.method_41173();
        // A single key becomes a one-element set through `method_40246`. Otherwise the tag is
        // resolved to its named set. Either way, the search receives one set.
        final Optional<class_6885<class_3195>> holders = key.left().flatMap(registry::method_40264)
                .map(holder -> (class_6885<class_3195>) class_6885.method_40246(holder))
                .or(() -> key.right().flatMap(registry::method_40266));
        // An unknown structure or tag only sends the failure text and returns, so no search is
        // started.
        if (holders.isEmpty()) {
            // Reuses the text of the accessor's invalid-structure exception type, sent as plain
            // feedback.
            source.method_9213(class_2561.method_43470(LocateCommandAccessor.gemini$invalidStructure().create(result.method_41176()).getRawMessage().getString()));
            return;
        }

        final class_2338 origin = class_2338.method_49638(source.method_9222());
        final Stopwatch stopwatch = Stopwatch.createStarted(class_156.field_37250);
        // The structure radius is fixed at 100, and known structures are not skipped.
        GeminiLocate.findStructure(source.method_9225(), holders.get(), origin, 100, false)
                .withTimeout(GeminiLocate.config().mapTimeoutSeconds, TimeUnit.SECONDS)
                .handleOnServerThread((pair, throwable) -> {
                    // If the level was unloaded or replaced while searching, the reply is dropped
                    // without any message.
                    if (!GeminiLocate.isLevelActive(source.method_9225())) {
                        return;
                    }
                    stopwatch.stop();
                    // A timeout from `withTimeout` also arrives here as a throwable, so it is
                    // logged as an error and reported as an unexpected error.
                    if (throwable != null) {
                        Gemini.LOGGER.error("/locate structure failed for {}", result.method_41176(), throwable);
                        source.method_9213(class_2561.method_43470("An unexpected error occurred while locating " + result.method_41176()));
                    } else if (pair == null) {
                        source.method_9213(class_2561.method_43470(LocateCommandAccessor.gemini$structureNotFound().create(result.method_41176()).getRawMessage().getString()));
                    } else {
                        class_3079.method_24499(source, result, origin, pair, "commands.locate.structure.success", false, stopwatch.elapsed());
                    }
                });
    }

    /**
     * Starts biome lookup and sends the vanilla completion message later.
     *
     * @param source command source
     * @param result biome request
     */
    public static void locateBiomeAsync(final class_2168 source, final class_7737.class_7741<class_1959> result) {
        final class_2338 origin = class_2338.method_49638(source.method_9222());
        final Stopwatch stopwatch = Stopwatch.createStarted(class_156.field_37250);
        // The parsed result itself serves as the biome predicate. The radius and steps are read
        // from the config on every call, so a changed value applies to the next command.
        GeminiLocate.findBiome(source.method_9225(), result, origin,
                        GeminiLocate.config().biomeRadius,
                        GeminiLocate.config().biomeHorizontalStep,
                        GeminiLocate.config().biomeVerticalStep)
                .withTimeout(GeminiLocate.config().mapTimeoutSeconds, TimeUnit.SECONDS)
                .handleOnServerThread((pair, throwable) -> {
                    // The same rule applies as for structures: a stale level means no reply.
                    if (!GeminiLocate.isLevelActive(source.method_9225())) {
                        return;
                    }
                    stopwatch.stop();
                    // A timeout or a search failure is logged with the requested biome and
                    // reported as an unexpected error.
                    if (throwable != null) {
                        Gemini.LOGGER.error("/locate biome failed for {}", result.method_45650(), throwable);
                        source.method_9213(class_2561.method_43470("An unexpected error occurred while locating " + result.method_45650()));
                    } else if (pair == null) {
                        source.method_9213(class_2561.method_43470(LocateCommandAccessor.gemini$biomeNotFound().create(result.method_45650()).getRawMessage().getString()));
                    } else {
                        // Sends the success message with the origin, the found pair and the
                        // elapsed time.
                        class_3079.method_45148(source, result, origin, pair, "commands.locate.biome.success", true, stopwatch.elapsed());
                    }
                });
    }
}

/*
 * Registers the client command /geminiconfig <modid>, which opens the configs whose ids have that
 * method_12836 value. With no argument it sends a usage error and returns 0. Tab completion offers
 * each distinct method_12836 value among registered configs once. openNamespace filters the
 * registry and opens one editor directly or a hub for several. Both use a null parent and
 * GeminiConfigClient's deferred open, so the screen appears at the end of the next client tick.
 */
package dev.ixdelix.gemini.config.client;

import com.mojang.brigadier.arguments.StringArgumentType;

import dev.ixdelix.gemini.config.ConfigHandle;
import dev.ixdelix.gemini.config.GeminiConfig;

import java.util.List;

import net.fabricmc.fabric.api.client.command.v2.ClientCommandManager;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;
import net.minecraft.class_2172;
import net.minecraft.class_2561;

/** Client command for opening the config screens registered for a mod id. */
public final class GeminiConfigCommand {
    private GeminiConfigCommand() {}

    public static void init() {
        ClientCommandRegistrationCallback.EVENT.register((dispatcher, registries) -> dispatcher.register(
                ClientCommandManager.literal("geminiconfig")
                        .executes(context -> {
                            context.getSource().sendError(class_2561.method_48321(
                                    "gemini.config.usage", "Usage: /geminiconfig <modid>"));
                            return 0;
                        })
                        .then(ClientCommandManager.argument("modid", StringArgumentType.word())
                                .suggests((context, suggestions) -> {
                                    class_2172.method_9265(
                                            GeminiConfig.all().stream()
                                                    .map(handle -> handle.id().method_12836())
                                                    .distinct()
                                                    .toList(),
                                            suggestions);
                                    return suggestions.buildFuture();
                                })
                                .executes(context -> {
                                    String namespace = StringArgumentType.getString(context, "modid");
                                    return openNamespace(context.getSource(), namespace);
                                })
                        )
        ));
    }

    /**
     * Returns 0 when nothing matches and otherwise the match count. For example, configs
     * foo:client and foo:server with "foo" open a hub of both and return 2.
     */
    private static int openNamespace(FabricClientCommandSource source, String namespace) {
        List<ConfigHandle<?>> matches = GeminiConfig.all().stream()
                .filter(handle -> handle.id().method_12836().equals(namespace))
                .toList();
        if (matches.isEmpty()) {
            source.sendError(class_2561.method_48322(
                    "gemini.config.none_for_mod",
                    "No Gemini config is registered for %s",
                    namespace));
            return 0;
        }
        if (matches.size() == 1) {
            GeminiConfigClient.open(null, matches.getFirst());
        } else {
            GeminiConfigClient.openHub(null, matches);
        }
        return matches.size();
    }
}

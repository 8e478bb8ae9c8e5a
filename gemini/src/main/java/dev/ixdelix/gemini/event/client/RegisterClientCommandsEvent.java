/*
 * Exposes a Brigadier CommandDispatcher over FabricClientCommandSource so handlers register client
 * commands on it directly. The event keeps no list of its own, and the dispatcher must be
 * non-null.
 */
package dev.ixdelix.gemini.event.client;

import com.mojang.brigadier.CommandDispatcher;

import dev.ixdelix.gemini.event.GeminiEvent;

import java.util.Objects;

import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;

public class RegisterClientCommandsEvent extends GeminiEvent {

    private final CommandDispatcher<FabricClientCommandSource> dispatcher;

    public RegisterClientCommandsEvent(CommandDispatcher<FabricClientCommandSource> dispatcher) {
        this.dispatcher = Objects.requireNonNull(dispatcher, "dispatcher");
    }

    public CommandDispatcher<FabricClientCommandSource> getDispatcher() {
        return dispatcher;
    }
}

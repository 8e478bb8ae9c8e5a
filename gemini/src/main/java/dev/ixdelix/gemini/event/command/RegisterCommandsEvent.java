/*
 * Exposes the server's Brigadier CommandDispatcher, with the registration environment and the
 * command build context, so handlers register server commands on it directly. Posted by
 * FabricEventBridge from Fabric's command registration callback.
 */
package dev.ixdelix.gemini.event.command;

import com.mojang.brigadier.CommandDispatcher;

import dev.ixdelix.gemini.event.GeminiEvent;

import java.util.Objects;

import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_7157;

public class RegisterCommandsEvent extends GeminiEvent {
    private final CommandDispatcher<class_2168> dispatcher;
    private final class_2170.class_5364 environment;
    private final class_7157 buildContext;

    public RegisterCommandsEvent(CommandDispatcher<class_2168> dispatcher, class_2170.class_5364 environment, class_7157 buildContext) {
        this.dispatcher = Objects.requireNonNull(dispatcher, "dispatcher");
        this.environment = Objects.requireNonNull(environment, "environment");
        this.buildContext = Objects.requireNonNull(buildContext, "buildContext");
    }

    public CommandDispatcher<class_2168> getDispatcher() {
        return dispatcher;
    }

    public class_2170.class_5364 getEnvironment() {
        return environment;
    }

    public class_7157 getBuildContext() {
        return buildContext;
    }
}

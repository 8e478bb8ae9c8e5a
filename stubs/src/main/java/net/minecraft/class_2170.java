/* Stand-in for Minecraft's command manager (class_2170): the server's dispatcher and the builders. */
package net.minecraft;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;

public class class_2170 {
    private final CommandDispatcher<class_2168> dispatcher = new CommandDispatcher<>();

    /** Registers the game's own commands the stand-in has. */
    public class_2170() {
        class_3079.method_13443(this.dispatcher, new class_7157());
    }

    /** literal */
    public static LiteralArgumentBuilder<class_2168> method_9247(String name) {
        return LiteralArgumentBuilder.literal(name);
    }

    /** argument */
    public static <T> RequiredArgumentBuilder<class_2168, T> method_9244(String name, ArgumentType<T> type) {
        return RequiredArgumentBuilder.argument(name, type);
    }

    /** getDispatcher */
    public CommandDispatcher<class_2168> method_9235() {
        return this.dispatcher;
    }

    /** Registration environment. */
    public enum class_5364 {
        field_25419,
        field_25420,
        field_25421
    }
}

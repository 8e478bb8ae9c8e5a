/* Stand-in for brigadier's error type whose message is built from one value. */
package com.mojang.brigadier.exceptions;

import com.mojang.brigadier.Message;

import java.util.function.Function;

public class DynamicCommandExceptionType {
    private final Function<Object, Message> function;

    public DynamicCommandExceptionType(Function<Object, Message> function) {
        this.function = function;
    }

    public CommandSyntaxException create(Object argument) {
        return new CommandSyntaxException(this.function.apply(argument));
    }
}

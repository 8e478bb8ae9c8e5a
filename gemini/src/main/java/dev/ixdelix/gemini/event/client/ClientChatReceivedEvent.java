/*
 * Holds an incoming chat message in a @Cancelable event; the field is mutable so handlers can swap
 * the message out.
 */
package dev.ixdelix.gemini.event.client;

import dev.ixdelix.gemini.event.Cancelable;
import dev.ixdelix.gemini.event.GeminiEvent;

import java.util.Objects;

import net.minecraft.class_2561;

@Cancelable
public class ClientChatReceivedEvent extends GeminiEvent {

    private class_2561 message;

    public ClientChatReceivedEvent(class_2561 message) {
        this.message = Objects.requireNonNull(message, "message");
    }

    public class_2561 getMessage() {
        return message;
    }

    /**
     * Keeps the constructor's non-null rule, so a replacement can change the message but never
     * clear it.
     */
    public void setMessage(class_2561 message) {
        this.message = Objects.requireNonNull(message, "message");
    }
}

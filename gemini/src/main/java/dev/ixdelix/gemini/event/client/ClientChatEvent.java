/*
 * Holds an outgoing chat message in a @Cancelable event; canceling keeps the message from being
 * sent, and setMessage changes what is sent instead.
 */
package dev.ixdelix.gemini.event.client;

import dev.ixdelix.gemini.event.Cancelable;
import dev.ixdelix.gemini.event.GeminiEvent;

import java.util.Objects;

@Cancelable
public class ClientChatEvent extends GeminiEvent {

    private final String originalMessage;
    private String message;

    public ClientChatEvent(String message) {
        this.originalMessage = Objects.requireNonNull(message, "message");
        this.message = message;
    }

    public String getOriginalMessage() {
        return originalMessage;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Keeps the constructor's non-null rule, so a listener can rewrite the message but never clear
     * it.
     */
    public void setMessage(String message) {
        this.message = Objects.requireNonNull(message, "message");
    }
}

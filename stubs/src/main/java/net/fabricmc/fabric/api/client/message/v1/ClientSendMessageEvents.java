/* Stand-in for Fabric API's outgoing client message callbacks: ALLOW_CHAT stops at the first listener that refuses,
   MODIFY_CHAT hands each listener the message the one before returned. */
package net.fabricmc.fabric.api.client.message.v1;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;

public final class ClientSendMessageEvents {
    public static final Event<AllowChat> ALLOW_CHAT = EventFactory.createArrayBacked(AllowChat.class, listeners -> message -> {
        for (AllowChat listener : listeners) {
            if (!listener.allowSendChatMessage(message)) {
                return false;
            }
        }
        return true;
    });
    public static final Event<ModifyChat> MODIFY_CHAT = EventFactory.createArrayBacked(ModifyChat.class, listeners -> message -> {
        for (ModifyChat listener : listeners) {
            message = listener.modifySendChatMessage(message);
        }
        return message;
    });

    private ClientSendMessageEvents() {
    }

    @FunctionalInterface
    public interface AllowChat {
        boolean allowSendChatMessage(String message);
    }

    @FunctionalInterface
    public interface ModifyChat {
        String modifySendChatMessage(String message);
    }
}

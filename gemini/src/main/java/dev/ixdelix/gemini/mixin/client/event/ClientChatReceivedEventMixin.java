/*
 * Posts a ClientChatReceivedEvent for incoming player chat and system chat on class_7594, letting
 * listeners rewrite the message or suppress it. For method_44943 and method_44736, a HEAD hook
 * posts the event and swaps the message argument for the event's message. The event is kept in a
 * shared field, and a second HEAD hook uses that field to apply cancellation and then clears it. The
 * field therefore carries one event between the two hooks of one call and must be null before the
 * next call.
 */
package dev.ixdelix.gemini.mixin.client.event;

import com.mojang.authlib.GameProfile;

import dev.ixdelix.gemini.event.GeminiEvents;
import dev.ixdelix.gemini.event.client.ClientChatReceivedEvent;

import java.time.Instant;

import net.minecraft.class_2556;
import net.minecraft.class_2561;
import net.minecraft.class_7471;
import net.minecraft.class_7594;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyVariable;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_7594.class)
public abstract class ClientChatReceivedEventMixin {
    @Unique
    private ClientChatReceivedEvent gemini$chatEvent;

    @ModifyVariable(method = "method_44943", at = @At("HEAD"), argsOnly = true, ordinal = 0)
    private class_2561 gemini$modifyPlayerChat(final class_2561 message) {
        // The event is stored in the field so that the RETURN hook below checks cancellation for
        // this same message.
        this.gemini$chatEvent = new ClientChatReceivedEvent(message);
        GeminiEvents.post(this.gemini$chatEvent);

        return this.gemini$chatEvent.getMessage();
    }

    @Inject(method = "method_44943", at = @At("HEAD"), cancellable = true)
    private void gemini$cancelPlayerChat(
        @SuppressWarnings("unused") final class_2556.class_7602 bound,
        @SuppressWarnings("unused") final class_7471 signed,
        @SuppressWarnings("unused") final class_2561 message,
        @SuppressWarnings("unused") final GameProfile sender,
        @SuppressWarnings("unused") final boolean filtered,
        @SuppressWarnings("unused") final Instant timestamp,
        final CallbackInfoReturnable<Boolean> callback
    ) {
        // Cancellation stops method_44943 at its start, before it shows or queues the message,
        // and returns false. The field is cleared afterwards in either case, so the next message
        // starts fresh.
        if (this.gemini$chatEvent != null && this.gemini$chatEvent.isCanceled()) {
            callback.setReturnValue(false);
        }

        this.gemini$chatEvent = null;
    }

    @ModifyVariable(method = "method_44736", at = @At("HEAD"), argsOnly = true, ordinal = 0)
    private class_2561 gemini$modifySystemChat(final class_2561 message) {
        this.gemini$ensureSystemEvent(message);
        return this.gemini$chatEvent.getMessage();
    }

    @Inject(method = "method_44736", at = @At("HEAD"), cancellable = true)
    private void gemini$cancelSystemChat(
        final class_2561 message,
        @SuppressWarnings("unused") final boolean overlay,
        final CallbackInfo callback
    ) {
        // gemini$ensureSystemEvent reuses an event already posted by the message hook, or posts
        // one if the field is empty. Canceling stops method_44736 at its start, and the field is
        // cleared whether or not the message was canceled.
        if (this.gemini$ensureSystemEvent(message).isCanceled()) {
            callback.cancel();
        }

        this.gemini$chatEvent = null;
    }

    @Unique
    private ClientChatReceivedEvent gemini$ensureSystemEvent(final class_2561 message) {
        if (this.gemini$chatEvent == null) {
            this.gemini$chatEvent = new ClientChatReceivedEvent(message);
            GeminiEvents.post(this.gemini$chatEvent);
        }

        return this.gemini$chatEvent;
    }
}

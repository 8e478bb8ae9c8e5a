/*
 * Posts a PlayerContainerEvent with phase OPEN after method_17355 returns a present OptionalInt,
 * and with phase CLOSE at the head of method_14247. Both events carry the player's field_7512.
 */
package dev.ixdelix.gemini.mixin.event;

import dev.ixdelix.gemini.event.GeminiEvents;
import dev.ixdelix.gemini.event.entity.player.PlayerContainerEvent;

import java.util.OptionalInt;

import net.minecraft.class_3222;
import net.minecraft.class_3908;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_3222.class)
public abstract class PlayerContainerEventMixin {

    @Inject(method = "method_17355", at = @At("RETURN"))
    private void gemini$openContainer(class_3908 menuProvider, CallbackInfoReturnable<OptionalInt> callback) {
        // An empty OptionalInt posts nothing. field_7512 is read after the target ran, so it holds
        // whatever that call left in it.
        if (callback.getReturnValue().isPresent()) {
            class_3222 player = (class_3222) (Object) this;

            GeminiEvents.post(new PlayerContainerEvent(player, PlayerContainerEvent.Phase.OPEN, player.field_7512));
        }
    }

    @Inject(method = "method_14247", at = @At("HEAD"))
    private void gemini$closeContainer(CallbackInfo callback) {
        // Reading field_7512 at the head captures it before method_14247 can change it.
        class_3222 player = (class_3222) (Object) this;

        GeminiEvents.post(new PlayerContainerEvent(player, PlayerContainerEvent.Phase.CLOSE, player.field_7512));
    }
}

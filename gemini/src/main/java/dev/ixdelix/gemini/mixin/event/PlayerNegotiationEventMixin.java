/*
 * Injects at the head of class_3248.method_12641 and posts a PlayerNegotiationEvent built from the
 * shadowed field_14158. If a listener cancels it, method_10747 is called on field_14158 with text
 * made from the key disconnect.loginFailed, and the rest of method_12641 is skipped.
 */
package dev.ixdelix.gemini.mixin.event;

import dev.ixdelix.gemini.event.GeminiEvents;
import dev.ixdelix.gemini.event.entity.player.PlayerNegotiationEvent;

import net.minecraft.class_2535;
import net.minecraft.class_2561;
import net.minecraft.class_2915;
import net.minecraft.class_3248;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_3248.class)
public abstract class PlayerNegotiationEventMixin {
   @Shadow @Final class_2535 field_14158;

   @Inject(method = "method_12641", at = @At("HEAD"), cancellable = true)
   private void gemini$playerNegotiation(class_2915 packet, CallbackInfo ci) {
      PlayerNegotiationEvent event = new PlayerNegotiationEvent(this.field_14158);
      GeminiEvents.post(event);
      if (event.isCanceled()) {
         // Runs before ci.cancel(), so method_10747 is still reached even though the original body
         // never executes.
         this.field_14158.method_10747(class_2561.method_43471("disconnect.loginFailed"));
         ci.cancel();
      }
   }
}

/*
 * Wraps class_1542.method_5694 with a PRE and a POST PlayerItemPickupEvent, each carrying the
 * player, this entity and the value of method_6983 at that moment. The PRE handler can cancel the
 * whole call. A per-instance flag records whether PRE went through, so the RETURN handler posts
 * POST only for calls that actually ran.
 */
package dev.ixdelix.gemini.mixin.event;

import dev.ixdelix.gemini.event.GeminiEvents;
import dev.ixdelix.gemini.event.entity.player.PlayerItemPickupEvent;

import net.minecraft.class_1542;
import net.minecraft.class_1657;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1542.class)
public abstract class PlayerItemPickupEventMixin {
   @Unique
   private boolean gemini$playerPickupPosted;

   @Inject(method = "method_5694", at = @At("HEAD"), cancellable = true)
   private void gemini$playerItemPickupPre(class_1657 player, CallbackInfo ci) {
      class_1542 itemEntity = (class_1542) (Object) this;
      PlayerItemPickupEvent event = new PlayerItemPickupEvent(player, itemEntity, itemEntity.method_6983(), PlayerItemPickupEvent.Phase.PRE);
      GeminiEvents.post(event);
      // The flag is set before any cancel, so a canceled PRE leaves it false and no POST follows.
      this.gemini$playerPickupPosted = !event.isCanceled();
      if (event.isCanceled()) ci.cancel();
   }

   @Inject(method = "method_5694", at = @At("RETURN"))
   private void gemini$playerItemPickupPost(class_1657 player, CallbackInfo ci) {
      if (this.gemini$playerPickupPosted) {
         class_1542 itemEntity = (class_1542) (Object) this;
         GeminiEvents.post(new PlayerItemPickupEvent(player, itemEntity, itemEntity.method_6983(), PlayerItemPickupEvent.Phase.POST));
      }
      // Cleared on every return so the next call starts from false whatever happened here.
      this.gemini$playerPickupPosted = false;
   }
}

/*
 * Injects at the head of class_1718.method_7604 to post a PlayerEnchantItemEvent with the player,
 * the stack in slot 0 of field_7809 and the cost for the chosen id, before any original logic
 * runs. A canceled event makes the method return false and skips its body.
 */
package dev.ixdelix.gemini.mixin.event;

import dev.ixdelix.gemini.event.GeminiEvents;
import dev.ixdelix.gemini.event.enchant.PlayerEnchantItemEvent;

import net.minecraft.class_1263;
import net.minecraft.class_1657;
import net.minecraft.class_1718;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1718.class)
public abstract class PlayerEnchantItemEventMixin {
   @Shadow @Final private class_1263 field_7809;
   @Shadow public int[] field_7808;

   @Inject(method = "method_7604", at = @At("HEAD"), cancellable = true)
   private void gemini$playerEnchant(class_1657 player, int id, CallbackInfoReturnable<Boolean> cir) {
      // An id outside field_7808, such as -1 or 3 on a three-entry array, gives cost 0 instead of
      // throwing ArrayIndexOutOfBoundsException.
      int cost = (id >= 0 && id < this.field_7808.length) ? this.field_7808[id] : 0;
      PlayerEnchantItemEvent event = new PlayerEnchantItemEvent(player, this.field_7809.method_5438(0), cost);
      GeminiEvents.post(event);
      if (event.isCanceled()) cir.setReturnValue(false);
   }
}

/*
 * Lets listeners decide whether a class_1657.method_7324 call is a critical hit. Just before the
 * first method_7261 call, the mixin works out the vanilla critical decision, posts a
 * CriticalHitEvent with it and stores the event in the player's GeminiAttackContext; a lower
 * priority applies it before SweepAttackEventMixin, whose handler at the same call reads it. Every
 * store of the game's own critical flag then takes isCriticalHit(), and the slot is cleared at
 * RETURN.
 */
package dev.ixdelix.gemini.mixin.event;

import dev.ixdelix.gemini.event.GeminiEvents;
import dev.ixdelix.gemini.event.combat.CriticalHitEvent;
import dev.ixdelix.gemini.event.internal.GeminiAttackContext;

import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1657;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyVariable;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = class_1657.class, priority = 999)
public abstract class CriticalHitEventMixin {
   @Inject(method = "method_7324", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1657;method_7261(F)F", ordinal = 0))
   private void gemini$criticalHitSetup(class_1297 target, CallbackInfo ci) {
      class_1657 player = (class_1657)(Object)this;
      // As the game decides: a charged attack (strength over 0.9f) while falling, off the ground,
      // not climbing, in water, blind, riding or sprinting, on a living target.
      boolean vanillaCritical = player.method_7261(0.5f) > 0.9f
         && player.field_6017 > 0.0f
         && !player.method_24828()
         && !player.method_6101()
         && !player.method_5799()
         && !player.method_6059(class_1294.field_5919)
         && !player.method_5765()
         && target instanceof class_1309
         && !player.method_5624();
      CriticalHitEvent criticalHitEvent = new CriticalHitEvent(player, target, vanillaCritical);
      GeminiEvents.post(criticalHitEvent);
      ((GeminiAttackContext) this).gemini$setCriticalHitEvent(criticalHitEvent);
   }

   // The third boolean local of method_7324 is the game's critical flag.
   @ModifyVariable(method = "method_7324", at = @At("STORE"), ordinal = 2)
   private boolean gemini$applyCriticalHit(boolean critical) {
      CriticalHitEvent criticalHitEvent = ((GeminiAttackContext) this).gemini$getCriticalHitEvent();
      return criticalHitEvent != null ? criticalHitEvent.isCriticalHit() : critical;
   }

   @Inject(method = "method_7324", at = @At("RETURN"))
   private void gemini$clearCriticalHit(class_1297 target, CallbackInfo ci) {
      ((GeminiAttackContext) this).gemini$setCriticalHitEvent(null);
   }
}

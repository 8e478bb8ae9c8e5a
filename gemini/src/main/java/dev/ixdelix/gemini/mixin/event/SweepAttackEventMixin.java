/*
 * Lets listeners decide whether a class_1657.method_7324 call sweeps. Just before the first
 * method_7261 call, the mixin computes the sweep condition itself, posts a SweepAttackEvent with
 * that result and stores it. Every method_6029 call in the method is then redirected to return 0
 * unless the stored event is uncanceled and still sweeping, and the game's sweep flag is set when
 * a listener turned the sweep on. Per-instance fields hold this state for one call and are reset
 * at both HEAD and RETURN.
 */
package dev.ixdelix.gemini.mixin.event;

import dev.ixdelix.gemini.event.GeminiEvents;
import dev.ixdelix.gemini.event.combat.CriticalHitEvent;
import dev.ixdelix.gemini.event.combat.SweepAttackEvent;
import dev.ixdelix.gemini.event.internal.GeminiAttackContext;

import net.minecraft.class_1297;
import net.minecraft.class_1657;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyVariable;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1657.class)
public abstract class SweepAttackEventMixin {
   @Unique
   private class_1297 gemini$sweepTarget;
   @Unique
   private SweepAttackEvent gemini$sweepEvent;
   @Unique
   private float gemini$attackStrength;

   @Inject(method = "method_7324", at = @At("HEAD"))
   private void gemini$captureSweepTarget(class_1297 target, CallbackInfo ci) {
      this.gemini$sweepTarget = target;
      this.gemini$sweepEvent = null;
   }

   @Inject(method = "method_7324", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1657;method_7261(F)F", ordinal = 0))
   private void gemini$sweepAttackSetup(class_1297 target, CallbackInfo ci) {
      class_1657 player = (class_1657)(Object)this;
      // A strength over 0.9f is one of five conditions. For example, 0.95 with method_24828 true,
      // method_5624 false, no blocking critical hit, and field_5973 minus field_6039 below
      // method_6029 gives vanillaSweep true.
      this.gemini$attackStrength = player.method_7261(0.5f);
      CriticalHitEvent criticalHitEvent = ((GeminiAttackContext) this).gemini$getCriticalHitEvent();
      // The CriticalHitEvent from GeminiAttackContext blocks the sweep only when it is both a
      // critical hit and disableSweep() is true; a null event blocks nothing.
      boolean criticalBlocksSweep = criticalHitEvent != null && criticalHitEvent.isCriticalHit() && criticalHitEvent.disableSweep();
      boolean vanillaSweep = this.gemini$attackStrength > 0.9f
         && !criticalBlocksSweep
         && !player.method_5624()
         && player.method_24828()
         && player.field_5973 - player.field_6039 < player.method_6029();
      SweepAttackEvent sweepAttackEvent = new SweepAttackEvent(player, target, vanillaSweep);
      GeminiEvents.post(sweepAttackEvent);
      this.gemini$sweepEvent = sweepAttackEvent;
   }

   @Redirect(method = "method_7324", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1657;method_6029()F"))
   private float gemini$applySweepState(class_1657 player) {
      // With no stored event, a canceled one, or isSweeping false, the caller gets 0.0f instead of
      // method_6029.
      return this.gemini$sweepEvent != null && !this.gemini$sweepEvent.isCanceled() && this.gemini$sweepEvent.isSweeping()
         ? player.method_6029()
         : 0.0f;
   }

   // The fourth boolean local of method_7324 is the game's sweep flag. A sweep a listener turned on
   // is kept even where the game's remaining conditions fail.
   @ModifyVariable(method = "method_7324", at = @At("STORE"), ordinal = 3)
   private boolean gemini$applySweep(boolean sweep) {
      return sweep || this.gemini$sweepEvent != null && !this.gemini$sweepEvent.isCanceled()
         && this.gemini$sweepEvent.isSweeping() && !this.gemini$sweepEvent.isVanillaSweep();
   }

   @Inject(method = "method_7324", at = @At("RETURN"))
   private void gemini$clearSweepContext(class_1297 target, CallbackInfo ci) {
      this.gemini$sweepTarget = null;
      this.gemini$sweepEvent = null;
      this.gemini$attackStrength = 0.0f;
   }
}

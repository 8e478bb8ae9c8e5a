/*
 * Injects at the head of class_1676.method_59860 and posts a ProjectileImpactEvent carrying this
 * object and the class_239 hit result. If a listener cancels it, the method returns
 * class_9109.field_48347 and its original body is skipped.
 */
package dev.ixdelix.gemini.mixin.event;

import dev.ixdelix.gemini.event.GeminiEvents;
import dev.ixdelix.gemini.event.entity.ProjectileImpactEvent;

import net.minecraft.class_1676;
import net.minecraft.class_239;
import net.minecraft.class_9109;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1676.class)
public abstract class ProjectileMixin {
   @Inject(method = "method_59860", at = @At("HEAD"), cancellable = true)
   private void gemini$projectileImpact(class_239 hitResult, CallbackInfoReturnable<class_9109> cir) {
      ProjectileImpactEvent event = new ProjectileImpactEvent((class_1676)(Object)this, hitResult);
      GeminiEvents.post(event);
      if (event.isCanceled()) cir.setReturnValue(class_9109.field_48347);
   }
}

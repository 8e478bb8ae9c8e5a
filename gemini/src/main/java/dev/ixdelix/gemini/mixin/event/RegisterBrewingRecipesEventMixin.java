/*
 * Injects into class_1845.method_8076 right after its call to method_59699 and posts a
 * RegisterBrewingRecipesEvent wrapping the local class_9665 builder. Listeners can then add to
 * that same builder before the method returns.
 */
package dev.ixdelix.gemini.mixin.event;

import dev.ixdelix.gemini.event.GeminiEvents;
import dev.ixdelix.gemini.event.brewing.RegisterBrewingRecipesEvent;

import net.minecraft.class_1845;
import net.minecraft.class_7699;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;
import org.spongepowered.asm.mixin.injection.callback.LocalCapture;

@Mixin(class_1845.class)
public abstract class RegisterBrewingRecipesEventMixin {
   /**
    * CAPTURE_FAILHARD makes the injection fail at load time if the captured locals no longer match
    * the class_9665 parameter, instead of silently skipping.
    */
   @Inject(method = "method_8076(Lnet/minecraft/class_7699;)Lnet/minecraft/class_1845;", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1845;method_59699(Lnet/minecraft/class_1845$class_9665;)V", shift = At.Shift.AFTER), locals = LocalCapture.CAPTURE_FAILHARD)
   private static void gemini$registerBrewingRecipes(class_7699 flags, CallbackInfoReturnable<class_1845> cir, class_1845.class_9665 builder) {
      GeminiEvents.post(new RegisterBrewingRecipesEvent(builder));
   }
}

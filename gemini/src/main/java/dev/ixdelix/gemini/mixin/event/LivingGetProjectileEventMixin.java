/*
 * Hooks the return of method_18808 on both class_1309 and class_1657, posting a
 * LivingGetProjectileEvent with the weapon stack and the stack the method found. The method then
 * returns the listener's chosen projectile, or class_1799.field_8037 when the event is canceled.
 */
package dev.ixdelix.gemini.mixin.event;

import dev.ixdelix.gemini.event.GeminiEvents;
import dev.ixdelix.gemini.event.entity.living.LivingGetProjectileEvent;

import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin({class_1309.class, class_1657.class})
public abstract class LivingGetProjectileEventMixin {
	// Runs before every return point, so listeners see the computed stack before it leaves the
	// method.
	@Inject(method = "method_18808", at = @At("RETURN"), cancellable = true)
	private void gemini$getProjectile(class_1799 projectileWeapon, CallbackInfoReturnable<class_1799> cir) {
		LivingGetProjectileEvent event = new LivingGetProjectileEvent((class_1309) (Object) this, projectileWeapon, cir.getReturnValue());
		GeminiEvents.post(event);
		cir.setReturnValue(event.isCanceled() ? class_1799.field_8037 : event.getProjectile());
	}
}

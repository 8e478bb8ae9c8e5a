/*
 * Hooks the head of method_5731 on both class_1297 and class_3222 and posts an
 * EntityTravelToDimensionEvent. The event carries the object and the value of
 * transition.comp_2820().method_27983(). A cancel makes the method return null without running its
 * body.
 */
package dev.ixdelix.gemini.mixin.event;

import dev.ixdelix.gemini.event.GeminiEvents;
import dev.ixdelix.gemini.event.entity.EntityTravelToDimensionEvent;

import net.minecraft.class_1297;
import net.minecraft.class_3222;
import net.minecraft.class_5454;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin({class_1297.class, class_3222.class})
public abstract class EntityTravelToDimensionEventMixin {

    @Inject(method = "method_5731", at = @At("HEAD"), cancellable = true)
    private void gemini$changeDimension(class_5454 transition, CallbackInfoReturnable<class_1297> callback) {
        EntityTravelToDimensionEvent event = new EntityTravelToDimensionEvent(
            (class_1297)(Object)this,
            transition.comp_2820().method_27983());
        GeminiEvents.post(event);
        if (event.isCanceled()) {
            // Returning null skips the whole original body, so no part of the transition is
            // performed for that call.
            callback.setReturnValue(null);
        }
    }
}

/*
 * Posts an AdvancementEarnEvent for the shadowed field_13391 whenever method_12878 returns true,
 * passing the advancement argument. The criterion string is received but not forwarded.
 */
package dev.ixdelix.gemini.mixin.event;

import dev.ixdelix.gemini.event.GeminiEvents;
import dev.ixdelix.gemini.event.entity.player.AdvancementEarnEvent;

import net.minecraft.class_2985;
import net.minecraft.class_3222;
import net.minecraft.class_8779;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_2985.class)
public abstract class PlayerAdvancementsMixin {

    @Shadow private class_3222 field_13391;

    @Inject(method = "method_12878", at = @At("RETURN"))
    private void gemini$earnedAdvancement(class_8779 advancement, String criterion, CallbackInfoReturnable<Boolean> callback) {
        // A false result posts nothing. Because only the return value is checked, the event is
        // posted again each time a call returns true.
        if (callback.getReturnValue()) {
            GeminiEvents.post(new AdvancementEarnEvent(this.field_13391, advancement));
        }
    }
}

/*
 * Posts a PlayerBreakBlockEvent at the head of method_14266 with the shadowed field_14008, the
 * given position, and the block state read from the shadowed field_14007. If a listener cancels
 * it, the method returns false.
 */
package dev.ixdelix.gemini.mixin.event;

import dev.ixdelix.gemini.event.GeminiEvents;
import dev.ixdelix.gemini.event.entity.player.PlayerBreakBlockEvent;

import net.minecraft.class_2338;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3225;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_3225.class)
public abstract class PlayerBreakBlockEventMixin {

    @Shadow protected class_3218 field_14007;

    @Shadow @Final protected class_3222 field_14008;

    @Inject(method = "method_14266", at = @At("HEAD"), cancellable = true)
    private void gemini$breakBlock(class_2338 pos, CallbackInfoReturnable<Boolean> callback) {
        // The state is fetched before the target runs, so it is whatever was at that position
        // before any break.
        PlayerBreakBlockEvent event = new PlayerBreakBlockEvent(this.field_14008, pos,
                this.field_14007.method_8320(pos));

        GeminiEvents.post(event);

        if (event.isCanceled()) {
            // Because the target body never executes, nothing at the position is changed by it.
            callback.setReturnValue(false);
        }
    }
}

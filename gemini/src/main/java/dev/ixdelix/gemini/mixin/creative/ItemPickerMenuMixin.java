/*
 * Records the scroll row in BannerRenderer.CURRENT_ROW whenever method_2473 runs on the picker
 * menu, turning the position into a row with the shadowed method_47425.
 */
package dev.ixdelix.gemini.mixin.creative;

import dev.ixdelix.gemini.creative.client.BannerRenderer;

import net.minecraft.class_481;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_481.class_483.class)
public abstract class ItemPickerMenuMixin {

    @Shadow
    protected abstract int method_47425(float scroll);

    @Inject(at = @At("HEAD"), method = "method_2473")
    private void gemini$trackScroll(float pos, CallbackInfo ci) {
        // Runs at HEAD, so the row is set from the requested position before the original method
        // scrolls the items.
        BannerRenderer.CURRENT_ROW = this.method_47425(pos);
    }
}

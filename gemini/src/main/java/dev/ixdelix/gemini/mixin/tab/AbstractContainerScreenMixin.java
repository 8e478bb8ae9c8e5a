/*
 * Draws the tabs that are not selected just before class_465 draws its background in
 * method_25420, so they sit behind the screen.
 */
package dev.ixdelix.gemini.mixin.tab;

import dev.ixdelix.gemini.tab.client.GeminiTabsClient;

import net.minecraft.class_332;
import net.minecraft.class_437;
import net.minecraft.class_465;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_465.class)
public abstract class AbstractContainerScreenMixin {
    @Inject(method = "method_25420", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_465;method_2389(Lnet/minecraft/class_332;FII)V"))
    private void gemini$renderTabBackgrounds(class_332 graphics, int mouseX, int mouseY, float partialTick, CallbackInfo ci) {
        GeminiTabsClient.renderBackgrounds(graphics, (class_437) (Object) this, mouseX, mouseY);
    }
}

/*
 * Posts a TextureAtlasStitchedEvent carrying the class_1059 instance whenever method_45848 has
 * finished.
 */
package dev.ixdelix.gemini.mixin.client.event;

import dev.ixdelix.gemini.event.GeminiEvents;
import dev.ixdelix.gemini.event.client.TextureAtlasStitchedEvent;

import net.minecraft.class_1059;
import net.minecraft.class_7766;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1059.class)
public abstract class TextureAtlasStitchedEventMixin {
    /**
     * The event fires at TAIL, after method_45848 has uploaded the new sprites, so listeners see
     * the stitched atlas.
     */
    @Inject(method = "method_45848", at = @At("TAIL"))
    private void gemini$atlasStitched(class_7766.class_7767 preparations, CallbackInfo callback) {
        GeminiEvents.post(new TextureAtlasStitchedEvent((class_1059) (Object) this));
    }
}

/*
 * Posts a NoteBlockEvent at the head of two methods of class_2428, one tagged PLAY and one tagged
 * CHANGE. Each event carries the level, the position and the state's value for field_11324. Either
 * event can be cancelled, which skips the target body entirely.
 */
package dev.ixdelix.gemini.mixin.event;

import dev.ixdelix.gemini.event.GeminiEvents;
import dev.ixdelix.gemini.event.world.NoteBlockEvent;

import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2428;
import net.minecraft.class_2680;
import net.minecraft.class_3965;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_2428.class)
public abstract class NoteBlockEventMixin {

    @Inject(method = "method_9592", at = @At("HEAD"), cancellable = true)
    private void gemini$notePlay(class_2680 state, class_1937 level, class_2338 pos, int eventType, int eventData,
                                 CallbackInfoReturnable<Boolean> callback) {
        // The property is read from the incoming state, so listeners see its value before any
        // change the target might make. eventType and eventData are not forwarded.
        NoteBlockEvent event = new NoteBlockEvent(level, pos, NoteBlockEvent.Phase.PLAY,
                state.method_11654(class_2428.field_11324));

        GeminiEvents.post(event);

        if (event.isCanceled()) {
            // When cancelled, false is returned as the method's result.
            callback.setReturnValue(false);
        }
    }

    @Inject(method = "method_55766", at = @At("HEAD"), cancellable = true)
    private void gemini$noteChange(class_2680 state, class_1937 level, class_2338 pos, class_1657 player, class_3965 hit,
                                   CallbackInfoReturnable<class_1269> callback) {
        NoteBlockEvent event = new NoteBlockEvent(level, pos, NoteBlockEvent.Phase.CHANGE,
                state.method_11654(class_2428.field_11324));

        GeminiEvents.post(event);

        if (event.isCanceled()) {
            // When cancelled, field_5814 is returned as the interaction result, so the target's
            // own handling of the use never runs.
            callback.setReturnValue(class_1269.field_5814);
        }
    }
}

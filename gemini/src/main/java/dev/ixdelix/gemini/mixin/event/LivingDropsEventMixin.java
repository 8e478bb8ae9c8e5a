/*
 * Brackets class_1309's method_16080 with a drop-capture batch. The HEAD hook opens the batch in
 * GeminiDropCapture, which lets LivingDropsCaptureMixin divert stacks into it. The RETURN hook
 * closes the batch and posts a LivingDropsEvent with the collected stacks. Unless the event is
 * cancelled, each stack left in its list whose method_7960 is false is spawned as a new class_1542
 * at the entity's position.
 */
package dev.ixdelix.gemini.mixin.event;

import dev.ixdelix.gemini.event.GeminiEvents;
import dev.ixdelix.gemini.event.entity.living.LivingDropsEvent;
import dev.ixdelix.gemini.event.internal.GeminiDropCapture;

import java.util.List;

import net.minecraft.class_1282;
import net.minecraft.class_1309;
import net.minecraft.class_1542;
import net.minecraft.class_1799;
import net.minecraft.class_3218;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Fires {@link LivingDropsEvent} with the drops captured during a dying living entity's drop logic.
 */
@Mixin(class_1309.class)
public abstract class LivingDropsEventMixin {

    /**
     * The shadowed target-class field; the event is told only whether it is above 0.
     */
    @Shadow
    protected int field_6238;

    @Inject(method = "method_16080", at = @At("HEAD"))
    private void gemini$startDropCapture(class_3218 level, class_1282 source, CallbackInfo callback) {
        GeminiDropCapture.begin();
    }

    @Inject(method = "method_16080", at = @At("RETURN"))
    private void gemini$finishDropCapture(class_3218 level, class_1282 source, CallbackInfo callback) {
        List<class_1799> captured = GeminiDropCapture.finish();
        // When finish returns null, nothing is posted or spawned.
        if (captured == null) {
            return;
        }

        class_1309 entity = (class_1309) (Object) this;
        // The fourth argument is always 0 here.
        LivingDropsEvent event = new LivingDropsEvent(entity, source, captured, 0, field_6238 > 0);
        GeminiEvents.post(event);
        // A cancelled event spawns none of the listed stacks.
        if (event.isCanceled()) {
            return;
        }

        // getDrops is read after posting, so whatever list listeners leave decides what spawns.
        // Each stack spawns through method_7972 at method_23317, method_23318, method_23321. For
        // example, three stacks where one has method_7960 true give two class_1542 entities.
        for (class_1799 stack : event.getDrops()) {
            if (stack.method_7960()) {
                continue;
            }

            level.method_8649(new class_1542(level,
                            entity.method_23317(),
                            entity.method_23318(),
                            entity.method_23321(),
                            stack.method_7972()));
        }
    }
}

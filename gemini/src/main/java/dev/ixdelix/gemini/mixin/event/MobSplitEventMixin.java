/*
 * Intercepts method_5650 of class_1621 so that the children it would add to the level are first
 * held back and passed through a MobSplitEvent. The head hook clears the buffer and records
 * whether a split applies. Each call the method makes to add an entity is redirected into the
 * buffer. Just before the inner method_5650 call, the event is posted and, unless it is cancelled,
 * the event's children are added. The state is then reset, so every removal starts fresh.
 */
package dev.ixdelix.gemini.mixin.event;

import dev.ixdelix.gemini.event.GeminiEvents;
import dev.ixdelix.gemini.event.entity.living.MobSplitEvent;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1297;
import net.minecraft.class_1308;
import net.minecraft.class_1621;
import net.minecraft.class_1937;
import net.minecraft.class_1945;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1621.class)
public abstract class MobSplitEventMixin {

    /**
     * Buffered children for the current removal. The list is final and reused, so it is cleared
     * rather than replaced.
     */
    @Unique
    private final List<class_1308> gemini$splitChildren = new ArrayList<>();

    @Unique
    private boolean gemini$shouldSplit;

    @Inject(method = "method_5650", at = @At("HEAD"))
    private void gemini$prepareSplit(class_1297.class_5529 reason, CallbackInfo callback) {
        class_1621 slime = (class_1621) (Object) this;
        this.gemini$splitChildren.clear();
        // True only when the level's field_9236 is false, method_7152 is above 1 and method_29504
        // is true. For example, a parent whose method_7152 returns 1 gives false, and any captured
        // children are then dropped at dispatch without an event.
        this.gemini$shouldSplit = !slime.method_37908().field_9236 && slime.method_7152() > 1 && slime.method_29504();
    }

    // Children are collected here instead of being added, so the event can edit or cancel them first
    @Redirect(method = "method_5650", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1937;method_8649(Lnet/minecraft/class_1297;)Z"))
    private boolean gemini$captureSplitChild(class_1937 level, class_1297 child) {
        // Only class_1308 instances are kept. Returning true reports success to the caller even
        // though nothing has been added yet.
        if (child instanceof class_1308 mob) this.gemini$splitChildren.add(mob);
        return true;
    }

    @Inject(method = "method_5650", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1308;method_5650(Lnet/minecraft/class_1297$class_5529;)V", shift = At.Shift.BEFORE))
    private void gemini$dispatchSplit(class_1297.class_5529 reason, CallbackInfo callback) {
        class_1621 parent = (class_1621) (Object) this;

        if (this.gemini$shouldSplit) {
            MobSplitEvent event = new MobSplitEvent(parent, this.gemini$splitChildren);
            GeminiEvents.post(event);

            if (!event.isCanceled()) {
                // The children are added here through method_8649 on the level cast to class_1945,
                // because the redirected call never added them. Listeners may have changed the
                // list by this point.
                event.getChildren().forEach(((class_1945) parent.method_37908())::method_8649);
            }
        }

        // Reset whether or not a split happened, so nothing carries over to the next removal.
        this.gemini$splitChildren.clear();
        this.gemini$shouldSplit = false;
    }
}

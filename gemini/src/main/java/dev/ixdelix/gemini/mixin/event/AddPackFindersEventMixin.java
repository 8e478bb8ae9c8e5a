/*
 * Before class_3283.method_14445 runs, posts one AddPackFindersEvent for each class_3264 value and
 * adds every source the listeners supplied to the shadowed field_14227 set. The set is first
 * copied into a LinkedHashSet, so the existing set is never changed in place, and the copy keeps
 * the original order with new sources appended after it.
 */
package dev.ixdelix.gemini.mixin.event;

import dev.ixdelix.gemini.event.GeminiEvents;
import dev.ixdelix.gemini.event.resource.AddPackFindersEvent;

import java.util.LinkedHashSet;
import java.util.Set;

import net.minecraft.class_3264;
import net.minecraft.class_3283;
import net.minecraft.class_3285;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Mutable;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_3283.class)
public abstract class AddPackFindersEventMixin {
    @Shadow
    @Mutable
    private Set<class_3285> field_14227;

    @Inject(method = "method_14445", at = @At("HEAD"))
    private void gemini$addPackFinders(CallbackInfo callback) {
        Set<class_3285> mutableSources = new LinkedHashSet<>(field_14227);
        for (class_3264 type : class_3264.values()) {
            AddPackFindersEvent event = new AddPackFindersEvent(type);
            GeminiEvents.post(event);
            // The set drops duplicates, so a source offered for several types, or one already
            // present, is kept once at its first position.
            mutableSources.addAll(event.getSources());
        }
        field_14227 = mutableSources;
    }
}

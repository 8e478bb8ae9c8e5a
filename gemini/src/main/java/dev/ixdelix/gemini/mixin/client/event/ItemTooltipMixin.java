/*
 * Posts an ItemTooltipEvent after method_7950 on class_1799 returns its line list. The returned
 * list is then replaced with the lines listeners leave behind, or with an empty list when they
 * cancel.
 */
package dev.ixdelix.gemini.mixin.client.event;

import dev.ixdelix.gemini.event.GeminiEvents;
import dev.ixdelix.gemini.event.client.ItemTooltipEvent;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_2561;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1799.class)
public abstract class ItemTooltipMixin {
    @Inject(method = "method_7950", at = @At("RETURN"), cancellable = true)
    private void gemini$tooltip(
        @SuppressWarnings("unused") final class_1792.class_9635 context,
        @Nullable final class_1657 player,
        final class_1836 flags,
        final CallbackInfoReturnable<List<class_2561>> callback
    ) {
        final List<class_2561> original = callback.getReturnValue();
        // Lines are copied into a new ArrayList so listeners can edit them even when the returned
        // list is immutable, and a null return becomes an empty list. List.copyOf then returns an
        // unmodifiable snapshot; for example, three original lines plus one added line yields
        // four, and a null line added by a listener makes List.copyOf throw.
        final List<class_2561> lines = original == null ? new ArrayList<>() : new ArrayList<>(original);
        final ItemTooltipEvent event = new ItemTooltipEvent((class_1799) (Object) this, player, flags, lines);
        GeminiEvents.post(event);
        callback.setReturnValue(event.isCanceled() ? List.of() : List.copyOf(lines));
    }
}

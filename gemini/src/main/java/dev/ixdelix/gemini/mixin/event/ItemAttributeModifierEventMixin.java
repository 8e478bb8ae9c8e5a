/*
 * Takes over class_1799.method_57354 entirely. It gathers the stack's modifiers for the slot into
 * an ordered map, first from the component at class_9334.field_49636 (default
 * class_9285.field_49326), then from class_1890.method_60140. It posts an
 * ItemAttributeModifierEvent with that map, feeds the event's final modifiers to the caller's
 * consumer (every gathered one for an attribute listeners left alone), and then cancels the
 * original.
 */
package dev.ixdelix.gemini.mixin.event;

import dev.ixdelix.gemini.event.GeminiEvents;
import dev.ixdelix.gemini.event.entity.player.ItemAttributeModifierEvent;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;

import net.minecraft.class_1304;
import net.minecraft.class_1320;
import net.minecraft.class_1322;
import net.minecraft.class_1799;
import net.minecraft.class_1890;
import net.minecraft.class_6880;
import net.minecraft.class_9285;
import net.minecraft.class_9334;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1799.class)
public abstract class ItemAttributeModifierEventMixin {

    @Inject(method = "method_57354(Lnet/minecraft/class_1304;Ljava/util/function/BiConsumer;)V",
        at = @At("HEAD"),
        cancellable = true)
    private void gemini$itemAttributes(
        class_1304 slot,
        BiConsumer<class_6880<class_1320>, class_1322> consumer,
        CallbackInfo callback) {
        class_1799 stack = (class_1799)(Object)this;
        // Insertion order is kept, but the map is keyed by attribute holder. A later put for the
        // same attribute replaces the earlier one, so an enchantment modifier overwrites a
        // component modifier on the same attribute there; every modifier is also listed in all.
        Map<class_6880<class_1320>, class_1322> modifiers = new LinkedHashMap<>();
        List<Map.Entry<class_6880<class_1320>, class_1322>> all = new ArrayList<>();
        BiConsumer<class_6880<class_1320>, class_1322> gather = (attribute, modifier) -> {
            modifiers.put(attribute, modifier);
            all.add(Map.entry(attribute, modifier));
        };

        class_9285 component = stack.method_57825(
            class_9334.field_49636,
            class_9285.field_49326);
        // The check skips method_57482 when comp_2393 has no entries.
        if (!component.comp_2393().isEmpty()) {
            component.method_57482(slot, gather);
        }

        class_1890.method_60140(stack, slot, gather);

        ItemAttributeModifierEvent event = new ItemAttributeModifierEvent(stack, slot, modifiers);
        GeminiEvents.post(event);
        // The caller sees exactly the map getModifiers returns, including entries listeners added
        // or removed; an attribute whose modifier listeners left as it was gets all of its own.
        event.getModifiers().forEach((attribute, modifier) -> {
            if (modifier.equals(modifiers.get(attribute))) {
                all.stream().filter(entry -> entry.getKey().equals(attribute)).forEach(entry -> consumer.accept(attribute, entry.getValue()));
            } else {
                consumer.accept(attribute, modifier);
            }
        });
        // Cancelling keeps the original body from also feeding the consumer, so it receives only
        // the entries passed above.
        callback.cancel();
    }
}

/*
 * Replaces method_6105 on class_1309 and class_1657 with a version driven by ArmorHurtEvent. For
 * each class_1304 slot whose method_5925 is class_1305.field_6178, or which is field_48824, it
 * records the non-empty stack in that slot together with a proposed damage. It then posts the
 * event and applies each entry's newDamage through method_7970. The original method is always
 * cancelled, so only the listeners' values are applied, and a canceled event applies no damage at
 * all.
 */
package dev.ixdelix.gemini.mixin.event;

import dev.ixdelix.gemini.event.GeminiEvents;
import dev.ixdelix.gemini.event.entity.living.ArmorHurtEvent;

import java.util.EnumMap;

import net.minecraft.class_1282;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1738;
import net.minecraft.class_1799;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin({class_1309.class, class_1657.class})
public abstract class ArmorHurtEventMixin {
    @Inject(method = "method_6105", at = @At("HEAD"), cancellable = true)
    private void gemini$armorHurt(class_1282 source, float damage, CallbackInfo callback) {
        class_1309 entity = (class_1309) (Object) this;
        EnumMap<class_1304, ArmorHurtEvent.ArmorEntry> entries = new EnumMap<>(class_1304.class);

        for (class_1304 slot : class_1304.values()) {
            if (slot.method_5925() == class_1304.class_1305.field_6178 || slot == class_1304.field_48824) {
                class_1799 armor = entity.method_6118(slot);
                if (!armor.method_7960()) {
                    // The proposed damage is the incoming amount, clamped to at least 0, only for
                    // stacks whose item is a class_1738 and whose method_58407 accepts the source.
                    // Every other collected stack starts at 0, so a damage of 3.5 gives either 3.5
                    // or 0.
                    float originalDamage = armor.method_7909() instanceof class_1738 && armor.method_58407(source) ? Math.max(0.0F, damage) : 0.0F;
                    entries.put(slot, new ArmorHurtEvent.ArmorEntry(armor, originalDamage));
                }
            }
        }

        ArmorHurtEvent event = new ArmorHurtEvent(entity, source, entries);
        GeminiEvents.post(event);
        if (!event.isCanceled()) {
            // The int cast truncates newDamage, so 3.5 becomes 3 and any value below 1 becomes 0.
            event.getArmorMap().forEach((slot, entry) -> entry.armorItemStack().method_7970((int) entry.newDamage(), entity, slot));
        }
        // The event's damage values fully replace the vanilla armor damage
        callback.cancel();
    }
}

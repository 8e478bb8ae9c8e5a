/*
 * Holds per-slot armor damage keyed by class_1304, where each slot keeps its class_1799, the
 * damage it started with and a damage that may be changed. The constructor copies the caller's map
 * into its own EnumMap, so listeners edit only that copy. Edits go through setNewDamage, which
 * replaces the slot's immutable ArmorEntry. The single-stack constructor and getArmor, getDamage
 * and setDamage all work on the field_6174 slot alone.
 */
package dev.ixdelix.gemini.event.entity.living;

import dev.ixdelix.gemini.event.Cancelable;
import dev.ixdelix.gemini.event.entity.LivingEvent;

import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;
import java.util.Objects;

import net.minecraft.class_1282;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1799;

@Cancelable
public class ArmorHurtEvent extends LivingEvent {
    private final class_1282 source;
    private final EnumMap<class_1304, ArmorEntry> armorEntries;

    public ArmorHurtEvent(class_1309 entity, class_1282 source, class_1799 armor, int damage) {
        // A null armor stack or a negative damage is rejected by ArmorEntry before the map is
        // built.
        this(entity, source, Map.of(class_1304.field_6174, new ArmorEntry(armor, damage)));
    }

    public ArmorHurtEvent(class_1309 entity, class_1282 source, Map<class_1304, ArmorEntry> armorEntries) {
        super(entity);
        this.source = Objects.requireNonNull(source, "source");
        this.armorEntries = new EnumMap<>(class_1304.class);
        this.armorEntries.putAll(Objects.requireNonNull(armorEntries, "armorEntries"));
    }

    public class_1282 getSource() {
        return this.source;
    }

    public class_1799 getArmor() {
        return this.getArmorItemStack(class_1304.field_6174);
    }

    public int getDamage() {
        // Rounds the float to the nearest int, so 2.5 gives 3 and 2.4 gives 2; a slot that is not
        // present gives 0.
        return Math.round(this.getNewDamage(class_1304.field_6174));
    }

    public void setDamage(int damage) {
        // Clamping first keeps ArmorEntry from throwing on negatives, so -3 is stored as 0.
        this.setNewDamage(class_1304.field_6174, Math.max(0, damage));
    }

    public class_1799 getArmorItemStack(class_1304 slot) {
        ArmorEntry entry = this.armorEntries.get(slot);
        // A slot that is not in the map yields field_8037 rather than null.
        return entry == null ? class_1799.field_8037 : entry.armorItemStack();
    }

    public float getOriginalDamage(class_1304 slot) {
        ArmorEntry entry = this.armorEntries.get(slot);
        return entry == null ? 0.0F : entry.originalDamage();
    }

    public float getNewDamage(class_1304 slot) {
        ArmorEntry entry = this.armorEntries.get(slot);
        return entry == null ? 0.0F : entry.newDamage();
    }

    public void setNewDamage(class_1304 slot, float damage) {
        ArmorEntry entry = this.armorEntries.get(slot);
        // Slots not in the map are ignored, so this cannot add a slot. A negative damage is not
        // clamped here, and ArmorEntry then throws IllegalArgumentException.
        if (entry != null) {
            this.armorEntries.put(slot, new ArmorEntry(entry.armorItemStack(), entry.originalDamage(), damage));
        }
    }

    public Map<class_1304, ArmorEntry> getArmorMap() {
        // Read-only view over the live map, so it shows later setNewDamage changes.
        return Collections.unmodifiableMap(this.armorEntries);
    }

    public record ArmorEntry(class_1799 armorItemStack, float originalDamage, float newDamage) {
        public ArmorEntry {
            Objects.requireNonNull(armorItemStack, "armorItemStack");
            if (originalDamage < 0.0F || newDamage < 0.0F) {
                throw new IllegalArgumentException("Armor damage must not be negative");
            }
        }

        public ArmorEntry(class_1799 armorItemStack, float damage) {
            this(armorItemStack, damage, damage);
        }
    }
}

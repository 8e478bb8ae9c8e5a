/*
 * Keeps at most one modifier per id on an entity's attribute: set writes an exact amount and
 * operation, add reads the current amount and sets the sum, remove drops the modifier, and value
 * reads the total. Each method does nothing, or returns 0, when the entity has no such attribute.
 */
package dev.ixdelix.gemini.attribute;

import net.minecraft.class_1309;
import net.minecraft.class_1320;
import net.minecraft.class_1322;
import net.minecraft.class_1324;
import net.minecraft.class_2960;
import net.minecraft.class_6880;

public final class GeminiAttributeModifiers {
    private GeminiAttributeModifiers() {
    }

    public static void set(class_1309 entity, class_6880<class_1320> attribute, class_2960 id, double amount, class_1322.class_1323 operation) {
        class_1324 instance = entity.method_5996(attribute);
        if (instance == null) {
            return;
        }

        class_1322 current = instance.method_6199(id);
        // Skips the rewrite when the stored modifier already has this operation and an amount
        // within 1e-7, so repeated calls with an unchanged value leave the attribute untouched.
        if (current != null && current.comp_2450() == operation && Math.abs(current.comp_2449() - amount) < 1.0E-7D) {
            return;
        }

        instance.method_6200(id);
        // An amount within 1e-7 of zero only clears the old modifier, so set(..., 0.0, ...)
        // behaves like remove.
        if (Math.abs(amount) >= 1.0E-7D) {
            instance.method_26835(new class_1322(id, amount, operation));
        }
    }

    public static void add(class_1309 entity, class_6880<class_1320> attribute, class_2960 id, double amount, class_1322.class_1323 operation) {
        class_1324 instance = entity.method_5996(attribute);
        if (instance == null) {
            return;
        }

        class_1322 current = instance.method_6199(id);
        // Only the old amount is kept: with 0.25 stored and amount 0.5 this sets 0.75 under the
        // passed operation, even if the stored one differed.
        double base = current == null ? 0.0D : current.comp_2449();
        set(entity, attribute, id, base + amount, operation);
    }

    public static void remove(class_1309 entity, class_6880<class_1320> attribute, class_2960 id) {
        class_1324 instance = entity.method_5996(attribute);
        if (instance != null) {
            instance.method_6200(id);
        }
    }

    public static double value(class_1309 entity, class_6880<class_1320> attribute) {
        class_1324 instance = entity.method_5996(attribute);
        return instance == null ? 0.0D : instance.method_6194();
    }
}

/* Stand-in for Minecraft's attribute instance (class_1324): a base value and modifiers by id; the value adds the
   ADD_VALUE amounts, then scales by the ADD_MULTIPLIED_BASE sum and each ADD_MULTIPLIED_TOTAL, clamped by the attribute. */
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public class class_1324 {
    private final class_6880<class_1320> attribute;
    private final Map<class_2960, class_1322> modifiers = new LinkedHashMap<>();
    private double baseValue;

    public class_1324(class_6880<class_1320> attribute) {
        this.attribute = attribute;
        this.baseValue = attribute.comp_349().method_6169();
    }

    /** getAttribute */
    public class_6880<class_1320> method_6198() {
        return this.attribute;
    }

    /** getBaseValue */
    public double method_6201() {
        return this.baseValue;
    }

    /** setBaseValue */
    public void method_6192(double baseValue) {
        this.baseValue = baseValue;
    }

    /** getModifier: null when none has the id */
    public class_1322 method_6199(class_2960 id) {
        return this.modifiers.get(id);
    }

    /** removeModifier(id) */
    public boolean method_6200(class_2960 id) {
        return this.modifiers.remove(id) != null;
    }

    /** addPersistentModifier: an id already present is refused */
    public void method_26835(class_1322 modifier) {
        if (this.modifiers.putIfAbsent(modifier.comp_2447(), modifier) != null) {
            throw new IllegalArgumentException("Modifier is already applied on this attribute!");
        }
    }

    /** getValue */
    public double method_6194() {
        double value = this.baseValue;
        for (class_1322 modifier : this.modifiers.values()) {
            if (modifier.comp_2450() == class_1322.class_1323.field_6328) {
                value += modifier.comp_2449();
            }
        }
        double result = value;
        for (class_1322 modifier : this.modifiers.values()) {
            if (modifier.comp_2450() == class_1322.class_1323.field_6330) {
                result += value * modifier.comp_2449();
            }
        }
        for (class_1322 modifier : this.modifiers.values()) {
            if (modifier.comp_2450() == class_1322.class_1323.field_6331) {
                result *= 1.0D + modifier.comp_2449();
            }
        }
        return this.attribute.comp_349().method_6165(result);
    }
}

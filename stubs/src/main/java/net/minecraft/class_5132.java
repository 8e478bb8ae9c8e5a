/* Stand-in for Minecraft's default attribute set (class_5132) and its builder (class_5132.class_5133): the attributes
   with their base values. */
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public class class_5132 {
    final Map<class_6880<class_1320>, class_1324> field_23713;

    class_5132(Map<class_6880<class_1320>, class_1324> instances) {
        // Map.copyOf gives no fixed iteration order, unlike Minecraft, which copies the instances
        // into an ImmutableMap that keeps the builder's insertion order.
        this.field_23713 = Map.copyOf(instances);
    }

    /** builder */
    public static class_5133 method_26861() {
        return new class_5133();
    }

    /** has */
    public boolean method_27310(class_6880<class_1320> attribute) {
        return this.field_23713.containsKey(attribute);
    }

    /** getBaseValue */
    public double method_26864(class_6880<class_1320> attribute) {
        class_1324 instance = this.field_23713.get(attribute);
        if (instance == null) {
            throw new IllegalArgumentException("Can't find attribute " + attribute);
        }
        return instance.method_6201();
    }

    public static class class_5133 {
        private final Map<class_6880<class_1320>, class_1324> instances = new LinkedHashMap<>();

        /** add(attribute): the attribute's default as base value */
        public class_5133 method_26867(class_6880<class_1320> attribute) {
            this.instances.put(attribute, new class_1324(attribute));
            return this;
        }

        /** add(attribute, baseValue) */
        public class_5133 method_26868(class_6880<class_1320> attribute, double baseValue) {
            class_1324 instance = new class_1324(attribute);
            instance.method_6192(baseValue);
            this.instances.put(attribute, instance);
            return this;
        }

        /** build */
        public class_5132 method_26866() {
            return new class_5132(this.instances);
        }
    }
}

/*
 * Forwards its constructor to class_1329 unchanged, so factor attributes get a distinct type from
 * plain ranged ones.
 */
package dev.ixdelix.gemini.attribute.internal;

import net.minecraft.class_1329;

public final class GeminiFactorAttribute extends class_1329 {
    public GeminiFactorAttribute(String descriptionId, double defaultValue, double minValue, double maxValue) {
        super(descriptionId, defaultValue, minValue, maxValue);
    }
}

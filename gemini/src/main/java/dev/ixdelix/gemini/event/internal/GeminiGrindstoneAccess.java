/*
 * Exposes a container of repair slots and an integer experience value that can be read and
 * replaced.
 */
package dev.ixdelix.gemini.event.internal;

import net.minecraft.class_1263;

public interface GeminiGrindstoneAccess {
    class_1263 gemini$getRepairSlots();

    int gemini$getExperience();

    void gemini$setExperience(int value);
}

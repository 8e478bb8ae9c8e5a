/*
 * Describes turning a class_1309 into a class_1299 type during one of two phases, with an optional
 * class_1308 result. All fields are fixed once built, so listeners can read the outcome but not
 * alter it.
 */
package dev.ixdelix.gemini.event.entity.living;

import dev.ixdelix.gemini.event.Cancelable;
import dev.ixdelix.gemini.event.entity.LivingEvent;

import java.util.Objects;

import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1309;

import org.jetbrains.annotations.Nullable;

@Cancelable
public class LivingConversionEvent extends LivingEvent {
    private final class_1299<? extends class_1308> targetType;
    private final Phase phase;
    @Nullable
    private final class_1308 replacement;

    public enum Phase {
        PRE,
        POST
    }

    public LivingConversionEvent(class_1309 entity, class_1299<? extends class_1308> targetType, Phase phase, @Nullable class_1308 replacement) {
        super(entity);
        // Type and phase must be non-null, while replacement may be null. Nothing here ties a null
        // replacement to PRE or a set one to POST.
        this.targetType = Objects.requireNonNull(targetType, "targetType");
        this.phase = Objects.requireNonNull(phase, "phase");
        this.replacement = replacement;
    }

    public class_1299<? extends class_1308> getTargetType() {
        return this.targetType;
    }

    public Phase getPhase() {
        return this.phase;
    }

    @Nullable
    public class_1308 getReplacement() {
        return this.replacement;
    }
}

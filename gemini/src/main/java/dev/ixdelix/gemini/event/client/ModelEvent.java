/*
 * Carries a list of extra model ids and a map from id to class_1087, tagged REGISTER_ADDITIONAL or
 * MODIFY_BAKING_RESULT. Both collections are held by reference, so handlers change the caller's
 * own list and map.
 */
package dev.ixdelix.gemini.event.client;

import dev.ixdelix.gemini.event.GeminiEvent;

import java.util.List;
import java.util.Map;
import java.util.Objects;

import net.minecraft.class_1087;
import net.minecraft.class_2960;

public class ModelEvent extends GeminiEvent {

    private final Phase phase;
    private final List<class_2960> additionalModels;
    private final Map<class_2960, class_1087> bakingResult;

    /**
     * All three arguments must be non-null; a phase that has nothing to put in one collection
     * still needs an empty one.
     */
    public ModelEvent(Phase phase, List<class_2960> additionalModels, Map<class_2960, class_1087> bakingResult) {
        this.phase = Objects.requireNonNull(phase, "phase");
        this.additionalModels = Objects.requireNonNull(additionalModels, "additionalModels");
        this.bakingResult = Objects.requireNonNull(bakingResult, "bakingResult");
    }

    public Phase getPhase() {
        return phase;
    }

    public List<class_2960> getAdditionalModels() {
        return additionalModels;
    }

    public Map<class_2960, class_1087> getBakingResult() {
        return bakingResult;
    }

    public enum Phase {
        REGISTER_ADDITIONAL,
        MODIFY_BAKING_RESULT
    }
}

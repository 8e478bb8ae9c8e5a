/*
 * Hands handlers the class_1863 recipe manager, held in a final field that is checked for null at
 * construction.
 */
package dev.ixdelix.gemini.event.client;

import dev.ixdelix.gemini.event.GeminiEvent;

import java.util.Objects;

import net.minecraft.class_1863;

public class RecipesUpdatedEvent extends GeminiEvent {

    private final class_1863 recipeManager;

    public RecipesUpdatedEvent(class_1863 recipeManager) {
        this.recipeManager = Objects.requireNonNull(recipeManager, "recipeManager");
    }

    public class_1863 getRecipeManager() {
        return recipeManager;
    }
}

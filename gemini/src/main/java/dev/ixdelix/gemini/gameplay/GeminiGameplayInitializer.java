/*
 * Fabric entrypoint that runs GeminiAttributes.init and then GeminiCombatImpl.init; the combat
 * init ignores repeated calls, so running this twice adds no second hurt listener.
 */
package dev.ixdelix.gemini.gameplay;

import dev.ixdelix.gemini.attribute.GeminiAttributes;
import dev.ixdelix.gemini.combat.internal.GeminiCombatImpl;

import net.fabricmc.api.ModInitializer;

/** Initializes attributes and combat event handlers through one entrypoint. */
public final class GeminiGameplayInitializer implements ModInitializer {
    @Override
    public void onInitialize() {
        GeminiAttributes.init();
        GeminiCombatImpl.init();
    }
}

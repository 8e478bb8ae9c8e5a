/*
 * Pairs the screen and player passed to tab predicates and actions.
 */
package dev.ixdelix.gemini.tab;

import net.minecraft.class_437;
import net.minecraft.class_746;

public record TabContext(class_437 screen, class_746 player) {
}

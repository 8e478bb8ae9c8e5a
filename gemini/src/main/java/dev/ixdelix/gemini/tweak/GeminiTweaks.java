/*
 * Public entry points for the lightning-safety and arrow-despawn-factor tweaks, each delegating to
 * GeminiTweaksImpl. The setters reject a null entity with a named NullPointerException before
 * delegating, and the getters pass their argument straight through.
 */
package dev.ixdelix.gemini.tweak;

import dev.ixdelix.gemini.tweak.internal.GeminiTweaksImpl;

import java.util.Objects;

import net.minecraft.class_1538;
import net.minecraft.class_1665;

public final class GeminiTweaks {
  private GeminiTweaks() { }

  public static void makeLightningSafe(class_1538 bolt, boolean safe) {
    GeminiTweaksImpl.makeLightningSafe(Objects.requireNonNull(bolt, "bolt"), safe);
  }

  public static boolean isLightningSafe(class_1538 bolt) {
    return GeminiTweaksImpl.isLightningSafe(bolt);
  }

  /**
   * A factor below 1 is rejected by GeminiTweaksImpl with IllegalArgumentException.
   */
  public static void setArrowDespawnFactor(class_1665 arrow, int factor) {
    GeminiTweaksImpl.setArrowDespawnFactor(Objects.requireNonNull(arrow, "arrow"), factor);
  }

  public static int getArrowDespawnFactor(class_1665 arrow) {
    return GeminiTweaksImpl.getArrowDespawnFactor(arrow);
  }
}

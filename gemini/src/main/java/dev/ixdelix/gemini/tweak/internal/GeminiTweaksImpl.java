/*
 * Keeps both tweaks as strings in the entity's method_5752 collection. Lightning safety is whether
 * one fixed tag is present, and the arrow despawn factor is a single key=value tag read back by
 * prefix.
 */
package dev.ixdelix.gemini.tweak.internal;

import net.minecraft.class_1538;
import net.minecraft.class_1665;

public final class GeminiTweaksImpl {
  private static final String SAFE_LIGHTNING_TAG = "gemini:safe_lightning";
  private static final String DESPAWN_FACTOR = "gemini:despawn_factor";

  private GeminiTweaksImpl() { }

  public static void makeLightningSafe(class_1538 bolt, boolean safe) {
    if (safe) {
      bolt.method_5780(SAFE_LIGHTNING_TAG);
    } else {
      bolt.method_5738(SAFE_LIGHTNING_TAG);
    }
  }

  public static boolean isLightningSafe(class_1538 bolt) {
    return bolt.method_5752().contains(SAFE_LIGHTNING_TAG);
  }

  public static void setArrowDespawnFactor(class_1665 arrow, int factor) {
    if (factor < 1) {
      throw new IllegalArgumentException("Arrow despawn factor must be at least 1");
    }
    // Earlier factor tags are removed first so at most one remains. A factor of 1 adds none, and a
    // missing tag reads back as 1.
    arrow.method_5752().removeIf(s -> s.startsWith(DESPAWN_FACTOR + "="));
    if (factor > 1) {
      arrow.method_5780(DESPAWN_FACTOR + "=" + factor);
    }
  }

  public static int getArrowDespawnFactor(class_1665 arrow) {
    for (String tag : arrow.method_5752()) {
      if (tag.startsWith(DESPAWN_FACTOR + "=")) {
        try {
          // For the tag gemini:despawn_factor=3, skipping the key plus '=' leaves 3. An unparsable
          // value also yields 1.
          return Integer.parseInt(tag.substring(DESPAWN_FACTOR.length() + 1));
        } catch (NumberFormatException ignored) {
          return 1;
        }
      }
    }
    return 1;
  }
}

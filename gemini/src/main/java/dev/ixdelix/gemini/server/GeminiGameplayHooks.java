/*
 * Posts a RegisterSpawnPlacementsEvent for listeners to fill, then passes each collected placement
 * to class_1317.method_20637 in getPlacements order and returns the event.
 */
package dev.ixdelix.gemini.server;

import dev.ixdelix.gemini.event.GeminiEvents;
import dev.ixdelix.gemini.event.spawn.RegisterSpawnPlacementsEvent;

import java.util.Objects;

import net.minecraft.class_1308;
import net.minecraft.class_1317;

public final class GeminiGameplayHooks {
  private GeminiGameplayHooks() { }

  public static RegisterSpawnPlacementsEvent registerSpawnPlacements() {
    RegisterSpawnPlacementsEvent event = new RegisterSpawnPlacementsEvent();
    GeminiEvents.post(event);
    for (RegisterSpawnPlacementsEvent.Placement<?> placement : event.getPlacements()) {
      registerSpawnPlacement(placement);
    }
    return event;
  }

  private static <T extends class_1308> void registerSpawnPlacement(RegisterSpawnPlacementsEvent.Placement<T> placement) {
    // A null type fails with a NullPointerException named type, while placementType, heightmap and
    // predicate go through unchecked.
    class_1317.method_20637(
        Objects.requireNonNull(placement.type(), "type"),
        placement.placementType(),
        placement.heightmap(),
        placement.predicate());
  }
}

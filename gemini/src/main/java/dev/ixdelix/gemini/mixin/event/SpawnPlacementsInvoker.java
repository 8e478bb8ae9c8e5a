/*
 * Invoker interface giving static access to class_1317.method_20637 through gemini$register.
 * RegisterSpawnPlacementsEventMixin calls it to register each placement.
 */
package dev.ixdelix.gemini.mixin.event;

import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1317;
import net.minecraft.class_2902;
import net.minecraft.class_9168;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(class_1317.class)
public interface SpawnPlacementsInvoker {
   @Invoker("method_20637")
   static <T extends class_1308> void gemini$register(class_1299<T> entityType, class_9168 placementType, class_2902.class_2903 heightmap, class_1317.class_4306<T> predicate) {
      // Mixin replaces this body when the class loads, so the throw only runs if the invoker was
      // not applied.
      throw new AssertionError();
   }
}

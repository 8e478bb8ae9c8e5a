/*
 * Wraps class_2589.method_11029 with PRE and POST PotionBrewEvents. PRE gives listeners copies of
 * the ingredient list and can cancel the method outright. Otherwise it writes the event's items
 * back into the real list, so the original method works on them. POST posts a copy of the list as
 * it stands after the method returns.
 */
package dev.ixdelix.gemini.mixin.event;

import dev.ixdelix.gemini.event.GeminiEvents;
import dev.ixdelix.gemini.event.brewing.PotionBrewEvent;

import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2371;
import net.minecraft.class_2589;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_2589.class)
public abstract class PotionBrewEventMixin {
   @Inject(method = "method_11029", at = @At("HEAD"), cancellable = true)
   private static void gemini$potionBrewPre(class_1937 world, class_2338 pos, class_2371<class_1799> ingredients, CallbackInfo ci) {
      // Two separate copies are passed, so edits made through one list do not show up in the
      // other.
      PotionBrewEvent event = new PotionBrewEvent(PotionBrewEvent.Phase.PRE, copyOf(ingredients), copyOf(ingredients));
      GeminiEvents.post(event);
      if (event.isCanceled()) {
         ci.cancel();
      } else {
         // Every slot of the live list is overwritten from getItem(i), so the event must supply an
         // item for each index below ingredients.size().
         for (int i = 0; i < ingredients.size(); i++) {
            ingredients.set(i, event.getItem(i));
         }
      }
   }

   @Inject(method = "method_11029", at = @At("RETURN"))
   private static void gemini$potionBrewPost(class_1937 world, class_2338 pos, class_2371<class_1799> ingredients, CallbackInfo ci) {
      // Unlike PRE, one copy serves as both arguments.
      class_2371<class_1799> output = copyOf(ingredients);
      GeminiEvents.post(new PotionBrewEvent(PotionBrewEvent.Phase.POST, output, output));
   }

   private static class_2371<class_1799> copyOf(class_2371<class_1799> source) {
         // Starts from source.size() entries of field_8037, then replaces each with method_7972 of
         // the matching source entry, so the result never shares element objects with the source.
         class_2371<class_1799> copy = class_2371.method_10213(source.size(), class_1799.field_8037);
         for (int i = 0; i < source.size(); i++) {
            copy.set(i, source.get(i).method_7972());
         }
         return copy;
   }
}

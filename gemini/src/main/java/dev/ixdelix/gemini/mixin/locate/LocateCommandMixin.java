/*
 * Sends the structure and biome branches of class_3079 to LocateCommandLogic when their config
 * switches are on, cancelling the original method in each case.
 */
package dev.ixdelix.gemini.mixin.locate;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import dev.ixdelix.gemini.locate.GeminiLocate;
import dev.ixdelix.gemini.locate.internal.LocateCommandLogic;

import net.minecraft.class_1959;
import net.minecraft.class_2168;
import net.minecraft.class_3079;
import net.minecraft.class_3195;
import net.minecraft.class_7066;
import net.minecraft.class_7737;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_3079.class)
public abstract class LocateCommandMixin {

    @Inject(method = "method_43905", at = @At("HEAD"), cancellable = true)
    private static void gemini$locateStructureAsync(class_2168 source, class_7066.class_7068<class_3195> structure, CallbackInfoReturnable<Integer> callback)
            throws CommandSyntaxException {
        if (!GeminiLocate.config().structureCommand) {
            return;
        }

        // A CommandSyntaxException thrown here passes out of the handler unchanged, and the return
        // value below is never set.
        LocateCommandLogic.locateStructureAsync(source, structure);
        // The command result is always 1, set as soon as the async call returns and before any
        // search result exists.
        callback.setReturnValue(1);
    }

    @Inject(method = "method_43912", at = @At("HEAD"), cancellable = true)
    private static void gemini$locateBiomeAsync(class_2168 source, class_7737.class_7741<class_1959> predicate, CallbackInfoReturnable<Integer> callback) {
        if (!GeminiLocate.config().biomeCommand) {
            return;
        }

        LocateCommandLogic.locateBiomeAsync(source, predicate);
        // Same fixed result as the structure branch, but this handler declares no checked
        // exception.
        callback.setReturnValue(1);
    }
}

/*
 * Wraps each call to method_6115 inside class_746's method_6007 and method_48300. When the
 * shadowed field_3915 is true and the stack from method_6030 passes FastUseItem.matches, the
 * wrapper answers false without calling the original. In every other case the original call runs
 * and its result is returned unchanged.
 */
package dev.ixdelix.gemini.mixin.client.tweak;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;

import dev.ixdelix.gemini.tweak.FastUseItem;

import net.minecraft.class_1799;
import net.minecraft.class_746;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;

/** Reports matching items as not in use right after their use has started. */
@Mixin(class_746.class)
public abstract class LocalPlayerMixin {
    @Shadow
    private boolean field_3915;

    @WrapOperation(method = {"method_6007", "method_48300"}, at = @At(value = "INVOKE", target = "Lnet/minecraft/class_746;method_6115()Z"))
    private boolean gemini$fastUseItem(class_746 player, Operation<Boolean> original) {
        // When field_3915 is false the stack is never fetched, and the check falls straight
        // through to the original call.
        if (field_3915) {
            class_1799 stack = player.method_6030();
            if (FastUseItem.matches(stack)) {
                return false;
            }
        }

        return original.call(player);
    }
}

/*
 * Lets listeners rewrite explosion knockback. Inside class_1927.method_8348, each
 * class_1297.method_18799 call is redirected: a vector is derived, posted in an
 * ExplosionKnockbackEvent, remembered per entity, and used to build the applied value. When
 * method_8351 returns, its map is rebuilt so that players with a remembered entry report the
 * listener-adjusted vector.
 */
package dev.ixdelix.gemini.mixin.event;

import dev.ixdelix.gemini.event.GeminiEvents;
import dev.ixdelix.gemini.event.explosion.ExplosionKnockbackEvent;

import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1927;
import net.minecraft.class_243;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1927.class)
public abstract class ExplosionKnockbackEventMixin {

    /**
     * Keys are compared by identity, not equals. A repeated hit on the same entity overwrites its
     * entry, and entries persist for the life of this explosion object.
     */
    @Unique
    private final Map<class_1297, class_243> gemini$knockbackByEntity = new IdentityHashMap<>();

    @Redirect(method = "method_8348",
        at = @At(
            value = "INVOKE",
            target = "Lnet/minecraft/class_1297;method_18799(Lnet/minecraft/class_243;)V"))
    private void gemini$explosionKnockback(class_1297 entity, class_243 movement) {
        class_243 knockback = movement.method_1020(entity.method_18798());
        ExplosionKnockbackEvent event = new ExplosionKnockbackEvent((class_1927)(Object)this, entity, knockback);
        GeminiEvents.post(event);
        // The value is stored before it is applied, so the method_8351 hook reports whatever
        // listeners left, even a replaced vector.
        gemini$knockbackByEntity.put(entity, event.getKnockback());
        entity.method_18799(entity.method_18798().method_1019(event.getKnockback()));
    }

    // Reports the event-adjusted knockback for players instead of the vanilla values.
    @Inject(method = "method_8351", at = @At("RETURN"), cancellable = true)
    private void gemini$hitPlayers(CallbackInfoReturnable<Map<class_1657, class_243>> callback) {
        // The result is copied into a mutable LinkedHashMap because the returned map may not
        // support replaceAll.
        Map<class_1657, class_243> result = new LinkedHashMap<>(callback.getReturnValue());
        // Players with no stored entry keep their original vector.
        result.replaceAll((player, original) ->
            gemini$knockbackByEntity.getOrDefault(player, original));
        // Map.copyOf yields an unmodifiable map whose iteration order is unspecified, so the
        // LinkedHashMap order is not kept.
        callback.setReturnValue(Map.copyOf(result));
    }
}

/*
 * When villagerMaps is enabled and the trader is in a class_3218 level, this replaces method_7246
 * and returns the trade offer at once, holding a pending map item. A structure search for
 * field_7474 then runs asynchronously. When the search ends, the handler runs on the server thread
 * and either completes the pending item with the found position or invalidates it. If the setting
 * is off or the level is another type, the original method runs unchanged.
 */
package dev.ixdelix.gemini.mixin.locate;

import dev.ixdelix.gemini.locate.GeminiLocate;
import dev.ixdelix.gemini.locate.internal.LocateMaps;

import java.util.Optional;
import java.util.concurrent.TimeUnit;

import net.minecraft.class_1297;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1914;
import net.minecraft.class_1915;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_3195;
import net.minecraft.class_3218;
import net.minecraft.class_5819;
import net.minecraft.class_6862;
import net.minecraft.class_6880;
import net.minecraft.class_9306;
import net.minecraft.class_9428;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(targets = "net/minecraft/class_3853$class_1654")
public abstract class TreasureMapForEmeraldsMixin {
    @Shadow
    @Final
    private int field_18589;
    @Shadow
    @Final
    private class_6862<class_3195> field_7474;
    @Shadow
    @Final
    private String field_37051;
    @Shadow
    @Final
    private class_6880<class_9428> field_7473;
    @Shadow
    @Final
    private int field_18590;
    @Shadow
    @Final
    private int field_18591;

    @Inject(method = "method_7246", at = @At("HEAD"), cancellable = true)
    private void gemini$createMapOfferAsync(class_1297 trader, class_5819 random, CallbackInfoReturnable<class_1914> callback) {
        if (!GeminiLocate.config().villagerMaps || !(trader.method_37908() instanceof class_3218 level)) {
            return;
        }

        class_2338 origin = trader.method_24515();
        // The same pending stack is put into the offer and passed to the handler, which later
        // gives it to complete or invalidate.
        class_1799 pending = LocateMaps.createPending(level, (byte) 2);
        class_1914 offer = new class_1914(
            new class_9306(class_1802.field_8687, this.field_18589),
            Optional.of(new class_9306(class_1802.field_8251)),
            pending,
            this.field_18590,
            this.field_18591,
            0.2F
        );

        // The search is bounded by the configured mapTimeoutSeconds, and the callback receives a
        // found position, a throwable, or neither.
        GeminiLocate.findStructure(level, this.field_7474, origin, 100, true)
            .withTimeout(GeminiLocate.config().mapTimeoutSeconds, TimeUnit.SECONDS)
            .handleOnServerThread((found, throwable) -> this.gemini$handleResult(trader, level, pending, offer, found, throwable, origin));
        callback.setReturnValue(offer);
    }

    private void gemini$handleResult(class_1297 trader, class_3218 level, class_1799 pending, class_1914 offer, @Nullable class_2338 found, @Nullable Throwable throwable, class_2338 origin) {
        // The result is dropped, and the pending item left as it is, when the level is no longer
        // active or the trader's method_5805 check returns false.
        if (!GeminiLocate.isLevelActive(level) || !trader.method_5805()) {
            return;
        }

        class_1915 merchant = trader instanceof class_1915 value ? value : null;
        // Success needs no throwable and a non-null position, so a null result without an error
        // takes the invalidation path.
        if (throwable == null && found != null) {
            LocateMaps.complete(pending, level, found, 2, this.field_7473, class_2561.method_43471(this.field_37051), origin);
            if (merchant != null) {
                merchant.method_8258(pending);
            }
            return;
        }

        // Traders that are not class_1915 only get the item invalidated, while merchants also pass
        // the offer itself.
        if (merchant != null) {
            LocateMaps.invalidateMerchantOffer(merchant, offer, pending, level, origin);
        } else {
            LocateMaps.invalidate(pending, level, origin);
        }
    }
}

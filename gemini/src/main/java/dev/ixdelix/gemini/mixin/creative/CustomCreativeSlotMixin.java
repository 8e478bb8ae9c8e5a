/*
 * Overrides two boolean checks on class_481$class_482 slots so that a slot on a banner row of the
 * current tab reports false. The row is absolute: the scroll row plus the slot's row in the
 * visible grid.
 */
package dev.ixdelix.gemini.mixin.creative;

import dev.ixdelix.gemini.creative.client.BannerRenderer;
import dev.ixdelix.gemini.creative.client.FancyTabSectionsInternals;

import net.minecraft.class_1735;

import org.spongepowered.asm.mixin.Mixin;

@Mixin(targets = "net/minecraft/class_481$class_482")
public abstract class CustomCreativeSlotMixin extends class_1735 {
    public CustomCreativeSlotMixin() {
        super(null, 0, 0, 0);
    }

    // Slots lying on a banner row are disabled
    @Override
    public boolean method_7682() {
        // For example, with CURRENT_ROW at 3 and slot index 20, 20 / 9 is 2, so the slot sits on
        // absolute row 5.
        int absoluteRow = BannerRenderer.CURRENT_ROW + this.field_7874 / 9;
        return !FancyTabSectionsInternals.isBannerRow(BannerRenderer.CURRENT_TAB, absoluteRow);
    }

    @Override
    public boolean method_51306() {
        int absoluteRow = BannerRenderer.CURRENT_ROW + this.field_7874 / 9;
        // Unlike the check above, this one returns true when no tab has been recorded yet.
        return BannerRenderer.CURRENT_TAB == null || !FancyTabSectionsInternals.isBannerRow(BannerRenderer.CURRENT_TAB, absoluteRow);
    }
}

/*
 * Hooks the creative inventory screen so that tabs with sections draw banners and an index panel
 * and react to clicks and scrolling on them. The tab id, looked up from the shadowed static tab
 * field, decides whether FancyTabSections has sections. BannerRenderer.CURRENT_TAB and CURRENT_ROW
 * pass the current tab and scroll row to the slot mixin. Whenever section state changes,
 * applyItems rewrites the tab's items first and the screen is refreshed from them afterwards.
 */
package dev.ixdelix.gemini.mixin.creative;

import dev.ixdelix.gemini.creative.client.BannerRenderer;
import dev.ixdelix.gemini.creative.client.FancyTabSections;
import dev.ixdelix.gemini.creative.client.FancyTabSectionsInternals;
import dev.ixdelix.gemini.creative.client.IndexPanel;
import dev.ixdelix.gemini.creative.client.Section;

import java.util.List;

import net.minecraft.class_1761;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_437;
import net.minecraft.class_481;
import net.minecraft.class_7923;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyArg;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_481.class)
public abstract class CreativeModeInventoryScreenMixin {

    /**
     * Shadowed static tab that every hook resolves to a registry id.
     */
    @Shadow private static class_1761 field_2896;

    /**
     * Shadowed scroll position, overwritten when the index panel scrolls and passed to its click
     * handler.
     */
    @Shadow private float field_2890;

    /**
     * Runs at the tail of method_2389, so banners and the panel are drawn after that method's own
     * drawing.
     */
    @Inject(at = @At("TAIL"), method = "method_2389")
    private void gemini$renderSections(class_332 guiGraphics, float partialTicks, int mouseX, int mouseY, CallbackInfo ci) {
        class_481 screen = (class_481) (Object) this;
        class_2960 tabId = class_7923.field_44687.method_10221(field_2896);
        // A tab with no registry id gets no extra handling.
        if (tabId == null) return;

        // Tab switched: reset the row tracking and rebuild the tab's items
        if (BannerRenderer.CURRENT_TAB == null || !BannerRenderer.CURRENT_TAB.equals(tabId)) {
            BannerRenderer.CURRENT_TAB = tabId;
            BannerRenderer.CURRENT_ROW = 0;
            // applyItems must run before the refresh, because the refresh reads
            // field_2896.method_47313(). In the reverse order the screen would show the previous
            // items.
            FancyTabSectionsInternals.applyItems(field_2896);
            ((CreativeModeInventoryScreenInvoker) screen).gemini$refreshCurrentTabContents(field_2896.method_47313());
        }

        if (!FancyTabSections.hasSections(tabId)) return;

        List<Section<?>> sections = FancyTabSections.getSections(tabId);
        BannerRenderer.render(screen, guiGraphics, sections, mouseX, mouseY);

        // A negative result means there is nothing to scroll. Otherwise the value goes both to the
        // shadowed field and to the menu's method_2473, so the two stay in step.
        float tickedScroll = IndexPanel.tick();
        if (tickedScroll >= 0) {
            field_2890 = tickedScroll;
            screen.method_17577().method_2473(tickedScroll);
        }

        // The panel is drawn after the scroll update, so it reflects the new position.
        IndexPanel.render(screen, guiGraphics, sections, mouseX, mouseY);
    }

    @Inject(at = @At("HEAD"), method = "method_25402", cancellable = true)
    private void gemini$mouseClicked(double mouseX, double mouseY, int button, CallbackInfoReturnable<Boolean> cir) {
        // Only button 0 is handled; all other buttons go straight to the original method.
        if (button != 0) return;
        class_481 screen = (class_481) (Object) this;
        class_2960 tabId = class_7923.field_44687.method_10221(field_2896);
        if (tabId == null || !FancyTabSections.hasSections(tabId)) return;
        List<Section<?>> sections = FancyTabSections.getSections(tabId);

        // The index panel gets the click first. Setting the return value to true cancels the
        // original handler.
        if (IndexPanel.mouseClicked(screen, sections, field_2890, mouseX, mouseY, button)) {
            cir.setReturnValue(true);
            return;
        }

        // Clicking a banner while carrying an item discards the carried item
        if (BannerRenderer.isInBanner(screen, mouseX, mouseY) && !screen.method_17577().method_34255().method_7960()) {
            screen.method_17577().method_34254(class_1799.field_8037);
            cir.cancel();
            return;
        }

        // Section toggles are checked only with an empty cursor stack, so a click with an item in
        // hand reaches the original handler.
        if (!screen.method_17577().method_34255().method_7960()) return;

        for (Section<?> section : sections) {
            if (!section.collapsible()) continue;
            if (BannerRenderer.isInToggle(screen, section, mouseX, mouseY)) {
                // Shift-click collapses or expands all collapsible sections at once
                if (class_437.method_25442()) {
                    // The clicked section's state sets the direction. If it was collapsed, every
                    // collapsible section is expanded; otherwise every one is collapsed.
                    boolean wasCollapsed = FancyTabSectionsInternals.isCollapsed(section);
                    for (Section<?> other : sections) {
                        if (!other.collapsible()) continue;
                        if (wasCollapsed) FancyTabSectionsInternals.expand(other);
                        else FancyTabSectionsInternals.collapse(other);
                    }
                } else {
                    FancyTabSectionsInternals.toggle(section);
                }
                // After any toggle the items are reapplied and the screen is refreshed, so the
                // grid follows the new collapsed state.
                FancyTabSectionsInternals.applyItems(field_2896);
                ((CreativeModeInventoryScreenInvoker) screen).gemini$refreshCurrentTabContents(field_2896.method_47313());
                cir.setReturnValue(true);
                return;
            }
        }
    }

    /**
     * Replaces the x argument (index 2) of the text draw in method_2388 with IndexPanel.titleX
     * while the panel is active for this tab.
     */
    @ModifyArg(method = "method_2388",
            at = @At(value="INVOKE",
                    target = "Lnet/minecraft/class_332;method_51439(Lnet/minecraft/class_327;Lnet/minecraft/class_2561;IIIZ)I"),
            index = 2)
    private int gemini$shiftTitleForIndexPanel(int originalX) {
        class_2960 tabId = class_7923.field_44687.method_10221(field_2896);
        List<Section<?>> sections = FancyTabSections.getSections(tabId);
        return IndexPanel.active(sections) ? IndexPanel.titleX() : originalX;
    }

    @Inject(at = @At("HEAD"), method = "method_25401", cancellable = true)
    private void gemini$mouseScrolled(double mouseX, double mouseY, double scrollX, double scrollY, CallbackInfoReturnable<Boolean> cir) {
        class_481 screen = (class_481) (Object) this;
        class_2960 tabId = class_7923.field_44687.method_10221(field_2896);
        if (tabId == null) return;

        // The scroll is consumed only when IndexPanel reports that it handled it; otherwise the
        // original method runs.
        if (IndexPanel.mouseScrolled(screen, FancyTabSections.getSections(tabId), mouseX, mouseY, scrollY)) {
            cir.setReturnValue(true);
        }
    }
}

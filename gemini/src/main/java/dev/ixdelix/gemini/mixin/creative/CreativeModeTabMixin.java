/*
 * Wraps method_47306 on every tab. Tabs without sections run the original build unchanged. Tabs
 * with sections skip the original build entirely, so the parameters have no effect on their
 * contents.
 */
package dev.ixdelix.gemini.mixin.creative;

import com.llamalad7.mixinextras.injector.wrapmethod.WrapMethod;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;

import dev.ixdelix.gemini.creative.client.FancyTabSections;
import dev.ixdelix.gemini.creative.client.FancyTabSectionsInternals;

import java.util.List;

import net.minecraft.class_1761;
import net.minecraft.class_1802;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

import org.spongepowered.asm.mixin.Mixin;

@Mixin(class_1761.class)
public class CreativeModeTabMixin {

    @WrapMethod(method = "method_47306")
    private void gemini$buildContents(class_1761.class_8128 parameters, Operation<Void> original) {
        class_1761 self = (class_1761) (Object) this;
        class_2960 tabId = class_7923.field_44687.method_10221(self);

        if (!FancyTabSections.hasSections(tabId)) {
            original.call(parameters);
            return;
        }

        // Sectioned tabs start from a placeholder list; the real items are applied afterwards
        ((CreativeModeTabAccessor) self).gemini$setDisplayItems(List.of(class_1802.field_8477.method_7854()));
        // applyItems then writes the real items from the current section state over the
        // placeholder, which is the same step the screen mixin repeats after a toggle.
        FancyTabSectionsInternals.applyItems(self);
    }
}

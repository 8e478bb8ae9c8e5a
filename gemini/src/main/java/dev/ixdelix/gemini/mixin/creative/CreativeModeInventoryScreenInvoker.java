/*
 * Mixin invoker exposing method_47421 of class_481, which the screen mixin calls with the tab's
 * items to rebuild what the open tab shows.
 */
package dev.ixdelix.gemini.mixin.creative;

import java.util.Collection;

import net.minecraft.class_1799;
import net.minecraft.class_481;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(class_481.class)
public interface CreativeModeInventoryScreenInvoker {
    @Invoker("method_47421")
    void gemini$refreshCurrentTabContents(Collection<class_1799> items);
}

/*
 * Mixin accessor with setters for two private item collections of class_1761, letting other code
 * replace a tab's display items from outside the class.
 */
package dev.ixdelix.gemini.mixin.creative;

import java.util.Collection;
import java.util.Set;

import net.minecraft.class_1761;
import net.minecraft.class_1799;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_1761.class)
public interface CreativeModeTabAccessor {
    @Accessor("field_40859") void gemini$setDisplayItems(Collection<class_1799> items);
    @Accessor("field_40860") void gemini$setDisplayItemsSearchTab(Set<class_1799> items);
}

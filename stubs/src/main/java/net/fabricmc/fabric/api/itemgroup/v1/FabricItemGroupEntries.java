/* Stand-in for Fabric API's item group entries: the creative tab's entry list handed to the modification event. */
package net.fabricmc.fabric.api.itemgroup.v1;

import net.minecraft.class_1761;
import net.minecraft.class_1799;

import java.util.List;

public class FabricItemGroupEntries implements class_1761.class_7704 {
    private final List<class_1799> stacks;

    public FabricItemGroupEntries(List<class_1799> stacks) {
        this.stacks = stacks;
    }

    @Override
    public void method_45420(class_1799 stack) {
        this.stacks.add(stack);
    }
}

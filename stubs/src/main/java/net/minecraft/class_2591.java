/* Stand-in for Minecraft's block entity type (class_2591): an identity with the blocks it is valid for. */
package net.minecraft;

import java.util.Set;

public class class_2591<T extends class_2586> {
    private final Set<class_2248> blocks;

    public class_2591(Set<class_2248> blocks) {
        this.blocks = Set.copyOf(blocks);
    }
}

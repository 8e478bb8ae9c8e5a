/*
 * Identifies a registration by tab id, owner and registry-assigned sequence number.
 */
package dev.ixdelix.gemini.tab;

import java.util.Objects;

import net.minecraft.class_2960;

public record TabHandle(class_2960 id, String owner, long sequence) {
    public TabHandle {
        Objects.requireNonNull(id, "id");
        Objects.requireNonNull(owner, "owner");
    }
}

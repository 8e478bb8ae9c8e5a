/* Stand-in for Minecraft's resource pack manager (class_3283): only the members this mod calls, plain behaviour. */
package net.minecraft;

import java.util.Set;

public class class_3283 {
    /** providers */
    private final Set<class_3285> field_14227;

    public class_3283(class_3285... providers) {
        this.field_14227 = Set.of(providers);
    }
}

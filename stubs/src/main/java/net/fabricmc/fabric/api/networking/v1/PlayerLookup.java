/* Stand-in for Fabric API's player lookup: the stand-in has no view distance, so every other player in an entity's
   server level tracks it. */
package net.fabricmc.fabric.api.networking.v1;

import net.minecraft.class_1297;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class PlayerLookup {
    private PlayerLookup() {
    }

    public static Collection<class_3222> tracking(class_1297 entity) {
        if (!(entity.method_37908() instanceof class_3218 level)) {
            throw new IllegalArgumentException("Only supported on server worlds!");
        }
        List<class_3222> players = new ArrayList<>(level.method_18456());
        players.remove(entity);
        return players;
    }
}

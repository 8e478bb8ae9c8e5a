/* Stand-in for Minecraft's trade offers (class_3853): only the members this mod calls, plain behaviour. */
package net.minecraft;

import it.unimi.dsi.fastutil.ints.Int2ObjectMap;
import it.unimi.dsi.fastutil.ints.Int2ObjectOpenHashMap;

import java.util.HashMap;
import java.util.Map;

public final class class_3853 {
    /** PROFESSION_TO_LEVELED_TRADE */
    public static final Map<class_3852, Int2ObjectMap<class_1652[]>> field_17067 = new HashMap<>();
    /** WANDERING_TRADER_TRADES */
    public static final Int2ObjectMap<class_1652[]> field_17724 = new Int2ObjectOpenHashMap<>();

    private class_3853() {
    }

    /** Factory */
    public interface class_1652 {
    }
}

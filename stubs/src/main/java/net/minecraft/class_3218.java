/* Stand-in for Minecraft's server level (class_3218): belongs to the stand-in server. Its world is stored data:
   chunks made empty when first asked for (structure starts are set in them), a plain generator whose biome source
   holds a biome per region, and a noise sampler whose climate is 0 everywhere. */
package net.minecraft;

import com.mojang.datafixers.util.Pair;
import net.minecraft.server.MinecraftServer;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;

public class class_3218 extends class_1937 implements class_4538, class_5425 {
    private final MinecraftServer server;
    private final Map<class_1923, class_2791> chunks = new ConcurrentHashMap<>();
    private final class_3215 chunkManager = new class_3215(new class_2794(new class_1966()),
            new class_7138(new class_6544.class_6552(pos -> 0, pos -> 0, pos -> 0, pos -> 0, pos -> 0, pos -> 0)));
    private final class_5138 structureAccessor = new class_5138(new class_6832(this.chunkManager.method_41248(),
            this.chunkManager.method_12129().method_12098(), 0L));

    public class_3218(MinecraftServer server) {
        this.server = server;
    }

    /** getRegistryManager: the server's */
    @Override
    public class_5455 method_30349() {
        return this.server.method_30611();
    }

    /** getPlayers: the server's players in this level */
    public java.util.List<class_3222> method_18456() {
        return this.server.method_3760().method_14571().stream().filter(player -> player.method_37908() == this).toList();
    }

    /** getServer */
    public MinecraftServer method_8503() {
        return this.server;
    }

    /** getRegistryKey: the stand-in server's one level is the overworld */
    public class_5321<class_1937> method_27983() {
        return class_1937.field_25179;
    }

    /** getChunkManager */
    public class_3215 method_14178() {
        return this.chunkManager;
    }

    /** getStructureAccessor */
    public class_5138 method_27056() {
        return this.structureAccessor;
    }

    @Override
    public class_2791 method_22342(int chunkX, int chunkZ, class_2806 status) {
        return this.chunks.computeIfAbsent(new class_1923(chunkX, chunkZ), class_2791::new);
    }

    /** The chunk if it was ever asked for, else null (the stand-in generator's search makes no chunks). */
    public class_2791 getChunkIfSet(int chunkX, int chunkZ) {
        return this.chunks.get(new class_1923(chunkX, chunkZ));
    }

    @Override
    public int method_31607() {
        return -64;
    }

    @Override
    public int method_31600() {
        return 320;
    }

    /** locateBiome: asks the biome source with the level's sampler */
    public Pair<class_2338, class_6880<class_1959>> method_42108(Predicate<class_6880<class_1959>> predicate, class_2338 pos, int radius, int horizontalStep, int verticalStep) {
        return this.chunkManager.method_12129().method_12098().method_42310(pos, radius, horizontalStep, verticalStep, predicate,
                this.chunkManager.method_41248().method_42371(), this);
    }

    /** locateStructure: the nearest start of a structure in the tag; null when the tag is unknown or none is found */
    public class_2338 method_8487(class_6862<class_3195> tag, class_2338 pos, int radius, boolean skipReferenced) {
        return this.method_30349().method_30530(class_7924.field_41246).method_40266(tag)
                .map(structures -> this.chunkManager.method_12129().method_12103(this, structures, pos, radius, skipReferenced))
                .map(Pair::getFirst).orElse(null);
    }

    /** setTimeOfDay */
    public void method_29199(long timeOfDay) {
        this.timeOfDay = timeOfDay;
    }

    /** sendEntityStatus: the stand-in has no clients to tell */
    public void method_8421(class_1297 entity, byte status) {
    }
}

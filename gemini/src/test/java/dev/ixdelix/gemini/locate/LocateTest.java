/*
 * Exercises the locate API against the running game fixture: asynchronous structure and biome
 * searches whose results come back on the server thread, the locate command logic that answers
 * through command feedback, live concurrency limits that reject searches, pending maps filled in
 * when a search ends, and the synchronous finders driven directly by a hand-built sampler and
 * climate parameter list. Tests that need server work to happen poll with tickUntil, while the
 * rest block on the search future with a ten-second timeout. The nested NoiseSource, Check and
 * Manager classes implement the accessor interfaces by reading private fields through field, so
 * the finders can read their state without applied mixins.
 */
package dev.ixdelix.gemini.locate;

import static dev.ixdelix.gemini.locate.LocateFixture.*;
import static org.junit.jupiter.api.Assertions.*;

import com.mojang.brigadier.StringReader;
import com.mojang.datafixers.util.Pair;
import dev.ixdelix.gemini.locate.internal.BiomeEnvelopeSelector;
import dev.ixdelix.gemini.locate.internal.BiomeFinder;
import dev.ixdelix.gemini.locate.internal.LocateCommandLogic;
import dev.ixdelix.gemini.locate.internal.LocateMaps;
import dev.ixdelix.gemini.locate.internal.StructureFinder;
import dev.ixdelix.gemini.mixin.locate.MultiNoiseBiomeSourceAccessor;
import dev.ixdelix.gemini.mixin.locate.StructureCheckAccessor;
import dev.ixdelix.gemini.mixin.locate.StructureManagerAccessor;
import it.unimi.dsi.fastutil.longs.Long2ObjectMap;
import it.unimi.dsi.fastutil.objects.Object2IntMap;
import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import net.minecraft.class_1799;
import net.minecraft.class_1923;
import net.minecraft.class_1959;
import net.minecraft.class_1966;
import net.minecraft.class_2168;
import net.minecraft.class_2338;
import net.minecraft.class_3195;
import net.minecraft.class_4766;
import net.minecraft.class_5138;
import net.minecraft.class_6544;
import net.minecraft.class_6832;
import net.minecraft.class_6872;
import net.minecraft.class_6880;
import net.minecraft.class_6910;
import net.minecraft.class_7066;
import net.minecraft.class_7138;
import net.minecraft.class_7157;
import net.minecraft.class_7737;
import net.minecraft.class_7924;
import net.minecraft.class_9292;
import net.minecraft.class_9334;
import net.minecraft.class_9428;
import org.junit.jupiter.api.Test;

/** The five jobs of the locate part, each through the started game. */
class LocateTest {
    @Test
    void searchesAsyncAndHandlesOnServerThread() throws Exception {
        // Atomic holders let the server-thread callback hand its position and its thread check to
        // the polling test.
        AtomicReference<class_2338> found = new AtomicReference<>();
        AtomicBoolean onServerThread = new AtomicBoolean();
        // The radius is counted in chunks: the tower at x 48, z 64 sits in chunk (3, 4), so radius
        // 10 reaches it and radius 2 below does not.
        GeminiLocate.findStructure(LEVEL, TOWERS, ORIGIN, 10, false).handleOnServerThread((pos, failure) -> {
            // Records whether the callback really runs on the server's own thread, which
            // handleOnServerThread promises.
            onServerThread.set(LEVEL.method_8503().method_18854());
            found.set(pos);
        });
        // Without ticking the server, the queued callback would never run and found would stay
        // null.
        tickUntil(() -> found.get() != null);
        assertEquals(new class_2338(48, 0, 64), found.get());
        assertTrue(onServerThread.get());
        // Here the radius is in blocks, as the 1000-block case in the fast search test shows;
        // plains is first met 1024 blocks east of the origin.
        Pair<class_2338, class_6880<class_1959>> biome = GeminiLocate.findBiome(LEVEL, PLAINS::equals, ORIGIN, 6400, 32, 64).future().get(10, TimeUnit.SECONDS);
        assertEquals(Pair.of(new class_2338(1024, 0, 0), PLAINS), biome);
        // A search that finds nothing completes its future with null rather than failing it.
        assertNull(GeminiLocate.findStructure(LEVEL, TOWERS, ORIGIN, 2, false).future().get(10, TimeUnit.SECONDS), "tower lies 4 chunks out");
    }

    @Test
    void locateCommandAnswersLaterAsFeedback() throws Exception {
        // Without applied mixins, what LocateCommandMixin calls is called with the argument as the console parses it.
        List<String> feedback = new CopyOnWriteArrayList<>();
        // Every feedback message the command source sends lands in the list, which the test reads
        // while searches may still be adding to it.
        class_2168 console = new class_2168(LEVEL.method_8503(), LEVEL, feedback::add);
        // The argument is parsed from text by the same argument types the command uses, so the
        // logic receives exactly what a console command would give it.
        LocateCommandLogic.locateStructureAsync(console, class_7066.method_41170(class_7924.field_41246).parse(new StringReader(id("tower").toString())));
        LocateCommandLogic.locateBiomeAsync(console, class_7737.method_45137(new class_7157(), class_7924.field_41236).parse(new StringReader(id("plains").toString())));
        // Both calls return before answering; the two feedback lines appear only after the
        // searches finish and ticks run.
        tickUntil(() -> feedback.size() == 2);
        // The structure answer leaves y as ~ and reports distance 80, the horizontal distance
        // sqrt(48² + 64²) from the origin; the biome answer below reports y 0 and distance 1024.
        assertTrue(feedback.contains("commands.locate.structure.success gemini_locate_test:tower [48, ~, 64] (80)"), feedback::toString);
        assertTrue(feedback.contains("commands.locate.biome.success gemini_locate_test:plains [1024, 0, 0] (1024)"), feedback::toString);
    }

    @Test
    void configLimitsApplyLive() throws Exception {
        // One running search and a queue of zero, so the blocker's search holds the only slot.
        limits(1, 0);
        Blocker blocker = new Blocker().start();
        try {
            // With the slot taken, the next search fails its future with an ExecutionException
            // wrapping a RejectedExecutionException whose message names both limits.
            ExecutionException refused = assertThrows(ExecutionException.class, () -> quickSearch(biome -> false).future().get(10, TimeUnit.SECONDS));
            assertInstanceOf(RejectedExecutionException.class, refused.getCause());
            assertEquals("Locate capacity exhausted (1 concurrent, 0 queued)", refused.getCause().getMessage());
        } finally {
            // Releasing the blocker and restoring limits of 2 and 128 in finally keeps later tests
            // from running under the exhausted limits when an assertion fails.
            blocker.release.countDown();
            limits(2, 128);
        }
        // Waits for the blocker's search to end so it holds no slot when the next test starts.
        blocker.task.future().get(10, TimeUnit.SECONDS);
    }

    @Test
    void pendingMapIsCompletedWhenSearchEnds() throws Exception {
        // As the exploration map function does with mixins applied.
        class_1799 map = LocateMaps.createPending(LEVEL, (byte) 2);
        // The map counts as pending from creation, before any search result exists.
        assertTrue(LocateMaps.isPending(map));
        // The colour 0x336699 is checked on the finished map to prove the decoration was applied.
        class_6880<class_9428> decoration = class_6880.method_40223(new class_9428(0x336699));
        // The callback fills the map on the server thread, passing the same 2 that was given to
        // createPending.
        GeminiLocate.findStructure(LEVEL, TOWERS, ORIGIN, 50, false).handleOnServerThread((pos, failure) ->
                LocateMaps.complete(map, LEVEL, pos, 2, decoration, null, ORIGIN));
        // isPending turning false is the only signal that complete has run.
        tickUntil(() -> !LocateMaps.isPending(map));
        // The decoration stored under the key "+" carries the tower's block x and z.
        class_9292.class_9293 marker = map.method_57824(class_9334.field_49647).decorations().get("+");
        assertEquals(48, marker.x());
        assertEquals(64, marker.z());
        assertEquals(0x336699, map.method_57824(class_9334.field_49645).rgb());
        // Completion removes the custom data that marked the map as pending.
        assertNull(map.method_57824(class_9334.field_49628), "no custom data left");
    }

    @Test
    void fastSearchesFindStoredWorldWithinRadius() throws Exception {
        // The other five climate values are 0 everywhere.
        class_6910 zero = pos -> 0;
        // The first climate value is 0.8 where pos.method_33845() is at least 1000 and -0.5
        // elsewhere; scaled by 10000 these fall in the WARM range 5000..10000 and the COLD range
        // -10000..0.
        class_6544.class_6552 sampler = new class_6544.class_6552(pos -> pos.method_33845() >= 1000 ? 0.8 : -0.5, zero, zero, zero, zero, zero);
        class_6544.class_6547<class_6880<class_1959>> parameters = new class_6544.class_6547<>(List.of(
                Pair.of(point(-10000, 0), COLD), Pair.of(point(5000, 10000), WARM)));
        NoiseSource source = new NoiseSource(parameters);
        // The first warm hit is at (1024, 0, -1024): with step 32, 1024 is the first sampled
        // distance at or beyond the 1000 boundary.
        assertEquals(Pair.of(new class_2338(1024, 0, -1024), WARM), BiomeFinder.findClosest(ORIGIN, 6400, 32, 64, WARM::equals, sampler, LEVEL, source));
        // A radius of 1000 blocks stops just short of the warm area, so nothing is found.
        assertNull(BiomeFinder.findClosest(ORIGIN, 1000, 32, 64, WARM::equals, sampler, LEVEL, source), "rings reach 1000 blocks, warm starts beyond");
        assertNull(BiomeFinder.findClosest(ORIGIN, 6400, 32, 64, PLAINS::equals, sampler, LEVEL, source), "the source makes no plains");

        // The finder reads the random state, seed, biome source and loaded chunks through this
        // Manager-to-Check chain.
        Manager manager = new Manager(new Check(new class_7138(sampler), source));
        class_6872 placement = new class_6872(8);
        // Cell (64, 0) starts at block x 64 × 16 = 1024, which is where the warm ruin is reported.
        class_1923 cell = new class_1923(64, 0);
        assertEquals(Pair.of(new class_2338(1024, 0, 0), WARM_RUIN), find(WARM_RUIN, manager, placement, cell, parameters, sampler));
        // At x 1024 the sampled climate is warm, outside every biome the cold ruin allows.
        assertNull(find(COLD_RUIN, manager, placement, cell, parameters, sampler), "the climate there rules the cold ruin out");
        // The placement puts no structure start in cell (72, 0), so even the matching ruin is
        // absent.
        assertNull(find(WARM_RUIN, manager, placement, new class_1923(72, 0), parameters, sampler), "no start in that cell");
    }

    private static Pair<class_2338, class_6880<class_3195>> find(class_6880<class_3195> structure, class_5138 manager, class_6872 placement, class_1923 cell,
            class_6544.class_6547<class_6880<class_1959>> parameters, class_6544.class_6552 sampler) {
        // Collects the structure's allowed biomes into a set and pairs it with the climate list in
        // a BiomeEnvelopeSelector, the single entry of the map that StructureFinder.find checks.
        Set<class_6880<class_1959>> biomes = Set.copyOf(structure.comp_349().method_41607().method_40239().toList());
        return StructureFinder.find(Map.of(structure, new BiomeEnvelopeSelector(biomes, parameters)), LEVEL, manager, false, placement, cell, parameters, sampler);
    }

    private static class_6544.class_4762 point(long minTemperature, long maxTemperature) {
        // The first range is the given one; the other five ranges span -10000..10000, so they
        // match any sample.
        class_6544.class_6546 any = new class_6544.class_6546(-10000, 10000);
        return new class_6544.class_4762(new class_6544.class_6546(minTemperature, maxTemperature), any, any, any, any, any, 0);
    }

    /** Reads a private field, as an applied @Accessor does. */
    @SuppressWarnings("unchecked")
    static <T> T field(Object owner, Class<?> declaring, String name) {
        try {
            // getDeclaredField searches only the given class, so callers pass the superclass that
            // declares the field rather than the runtime class.
            Field field = declaring.getDeclaredField(name);
            field.setAccessible(true);
            return (T) field.get(owner);
        } catch (ReflectiveOperationException exception) {
            // A missing or unreadable field becomes an AssertionError, so a renamed field fails
            // the test instead of returning null.
            throw new AssertionError(exception);
        }
    }

    // The stand-in classes as the accessor mixins make them at run time.
    static final class NoiseSource extends class_4766 implements MultiNoiseBiomeSourceAccessor {
        NoiseSource(class_6544.class_6547<class_6880<class_1959>> parameters) {
            super(parameters);
        }

        @Override
        public class_6544.class_6547<class_6880<class_1959>> gemini$parameters() {
            // Hands back the list passed to the constructor, read through the superclass's own
            // getter.
            return this.method_49506();
        }
    }

    static final class Check extends class_6832 implements StructureCheckAccessor {
        Check(class_7138 noise, class_1966 source) {
            // The seed is 0, and gemini$seed returns it from the superclass field.
            super(noise, source, 0L);
        }

        @Override
        public class_7138 gemini$randomState() {
            return field(this, class_6832.class, "field_37750");
        }

        @Override
        public class_1966 gemini$biomeSource() {
            return field(this, class_6832.class, "field_36234");
        }

        @Override
        public long gemini$seed() {
            // The generic result is unboxed to long here, so the field must hold a Long.
            return field(this, class_6832.class, "field_36235");
        }

        @Override
        public Long2ObjectMap<Object2IntMap<class_3195>> gemini$loadedChunks() {
            return field(this, class_6832.class, "field_36237");
        }
    }

    static final class Manager extends class_5138 implements StructureManagerAccessor {
        Manager(class_6832 check) {
            super(check);
        }

        @Override
        public class_6832 gemini$structureCheck() {
            // Returns the check given to the constructor, which leads the finder on to Check's
            // accessors.
            return field(this, class_5138.class, "field_36216");
        }
    }
}

/*
 * A single game and world are shared by the locate tests and built once in the static initializer.
 * Starting the game gives LEVEL, then biomes and structures are registered in it under the
 * gemini_locate_test namespace, each structure with a start written into its chunk. The static
 * block binds the TOWERS tag to tower and assigns region biomes, so biome searches have known
 * answers. Static fields run in textual order, so LEVEL must precede every field that registers
 * something. The rest of the helpers rewrite the scheduler limits, tick the game until a condition
 * holds, and start searches that return quickly or that block.
 */
package dev.ixdelix.gemini.locate;

import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.ixdelix.gemini.config.ConfigHandle;
import dev.ixdelix.gemini.config.GeminiConfig;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;
import net.fabricmc.api.EnvType;
import net.fabricmc.loader.launch.Launcher;
import net.minecraft.class_1923;
import net.minecraft.class_1959;
import net.minecraft.class_2338;
import net.minecraft.class_2370;
import net.minecraft.class_2378;
import net.minecraft.class_2806;
import net.minecraft.class_2960;
import net.minecraft.class_3195;
import net.minecraft.class_3218;
import net.minecraft.class_3449;
import net.minecraft.class_5321;
import net.minecraft.class_6862;
import net.minecraft.class_6880;
import net.minecraft.class_6885;
import net.minecraft.class_7924;

/** The started game with this part's stored world: biomes per region and structure starts, under the test namespace. */
final class LocateFixture {
    static final class_2338 ORIGIN = class_2338.field_10980;
    /**
     * The game starts when this class is first used; every registering field below reads LEVEL, so
     * this line has to come before them.
     */
    static final class_3218 LEVEL = Launcher.start(EnvType.CLIENT).method_30002();
    static final class_6880<class_1959> HOME = biome("home");
    static final class_6880<class_1959> PLAINS = biome("plains");
    static final class_6880<class_1959> COLD = biome("cold");
    static final class_6880<class_1959> WARM = biome("warm");
    /**
     * This only creates the tag key; the static block binds tower to it.
     */
    static final class_6862<class_3195> TOWERS = class_6862.method_40092(class_7924.field_41246, id("towers"));
    /**
     * The tower's start goes in at chunk (3, 4) with no biome set; the tests expect it at (48, 0,
     * 64), sixteen times these two numbers.
     */
    static final class_6880<class_3195> TOWER = structure("tower", 3, 4);
    /**
     * Both ruins share chunk (64, 0) but are limited to different biomes, WARM and COLD.
     */
    static final class_6880<class_3195> WARM_RUIN = structure("warm_ruin", 64, 0, WARM);
    static final class_6880<class_3195> COLD_RUIN = structure("cold_ruin", 64, 0, COLD);

    static {
        ((class_2370<class_3195>) registry(class_7924.field_41246)).bindTag(TOWERS, List.of(class_5321.method_29179(class_7924.field_41246, id("tower"))));
        // A biome per 256-block region: HOME around the origin, PLAINS from x 1024.
        LEVEL.method_14178().method_12129().method_12098().setRegionBiome(0, 0, HOME);
        LEVEL.method_14178().method_12129().method_12098().setRegionBiome(1024, 0, PLAINS);
    }

    private LocateFixture() {
    }

    static class_2960 id(String path) {
        return class_2960.method_60655("gemini_locate_test", path);
    }

    static <T> class_2378<T> registry(class_5321<class_2378<T>> key) {
        return LEVEL.method_30349().method_30530(key);
    }

    private static <T> class_6880<T> register(class_5321<class_2378<T>> key, String path, T value) {
        class_2378.method_10230(registry(key), id(path), value);
        // After registering, the entry is looked up again by its key, and orElseThrow fails at
        // once if the registration did not take.
        return registry(key).method_40264(class_5321.method_29179(key, id(path))).orElseThrow();
    }

    private static class_6880<class_1959> biome(String path) {
        return register(class_7924.field_41236, path, new class_1959());
    }

    @SafeVarargs
    private static class_6880<class_3195> structure(String path, int chunkX, int chunkZ, class_6880<class_1959>... biomes) {
        class_6880<class_3195> entry = register(class_7924.field_41246, path, new class_3195(class_6885.method_40246(biomes)));
        // A class_3449 start for the structure is placed at the given chunk coordinates in the
        // chunk fetched at class_2806.field_16423, so searches find it without generating
        // anything.
        LEVEL.method_22342(chunkX, chunkZ, class_2806.field_16423).method_12184(entry.comp_349(), new class_3449(entry.comp_349(), new class_1923(chunkX, chunkZ), 0));
        return entry;
    }

    /** Writes the scheduler limits into config/gemini/locate.toml and reloads it, as an edited file is applied. */
    static void limits(int maxConcurrent, int maxQueued) throws IOException {
        ConfigHandle<LocateConfig> handle = GeminiConfig.get(LocateConfig.class);
        // Each call overwrites the whole file with just these two keys, and reload applies them to
        // the scheduler in effect.
        Files.writeString(handle.path(), "[scheduler]\nmaxConcurrent = " + maxConcurrent + "\nmaxQueued = " + maxQueued + "\n");
        handle.reload();
    }

    static void tickUntil(BooleanSupplier done) throws InterruptedException {
        // The condition is checked before each tick, so nothing ticks once it holds; otherwise it
        // ticks and sleeps 2 ms until the 10-second deadline fails the test.
        long end = System.nanoTime() + TimeUnit.SECONDS.toNanos(10);
        while (!done.getAsBoolean()) {
            assertTrue(System.nanoTime() < end, "timed out");
            Launcher.tick();
            Thread.sleep(2);
        }
    }

    /** A quick biome search around the origin that finds nothing. */
    static LocateTask<?> quickSearch(Predicate<class_6880<class_1959>> predicate) {
        // Every caller shares these fixed arguments; only the predicate changes between searches.
        return GeminiLocate.findBiome(LEVEL, predicate, ORIGIN, 32, 32, 64);
    }

    /** A biome search that holds its run slot: its predicate waits at the origin's region until released. */
    static final class Blocker implements Predicate<class_6880<class_1959>> {
        /**
         * started is released on the first test call, which shows the search is running and holds
         * a run slot; release lets test return.
         */
        final CountDownLatch started = new CountDownLatch(1);
        final CountDownLatch release = new CountDownLatch(1);
        LocateTask<?> task;

        Blocker start() throws InterruptedException {
            // start waits until the search is actually running, so the tests that follow can count
            // on the run slot being taken.
            this.task = quickSearch(this);
            assertTrue(this.started.await(10, TimeUnit.SECONDS), "blocker did not start");
            return this;
        }

        @Override
        public boolean test(class_6880<class_1959> biome) {
            this.started.countDown();
            try {
                this.release.await();
            } catch (InterruptedException exception) {
                // An interrupt ends the wait, and the flag is set again so the search thread can
                // see it.
                Thread.currentThread().interrupt();
            }
            // Returning false means no biome ever matches, so once released the search finds
            // nothing.
            return false;
        }
    }
}

/*
 * Holds the locate settings as public mutable fields with defaults, each mapped to a dotted key
 * under the nested "locate" section. `GeminiLocate.init` registers the class and passes each value
 * to `LocateExecutor`. `LocateCommandLogic` reads the biome search values and `mapTimeoutSeconds`
 * each time a command runs, so a changed value applies to the next `/locate`. The biome radius is
 * in blocks. With the default 32-block step, `BiomeFinder` walks floorDiv(6400, 32) = 200
 * rings.
 */
package dev.ixdelix.gemini.locate;

import dev.ixdelix.gemini.config.Config;
import dev.ixdelix.gemini.config.ConfigEntry;
import dev.ixdelix.gemini.config.Range;
import dev.ixdelix.gemini.config.RestartRequired;

/**
 * Configuration for locate commands, map interactions, and shared searches.
 */
@Config(value = "locate", nested = true)
public final class LocateConfig {
    /**
     * Maximum number of locate searches running concurrently.
     */
    @ConfigEntry(value = "scheduler.maxConcurrent", comment = "Maximum locate searches running concurrently.")
    @Range(min = 1, max = 256)
    public int maxConcurrent = 2;

    /**
     * Maximum locate searches waiting for capacity.
     */
    @ConfigEntry(value = "scheduler.maxQueued", comment = "Maximum locate searches waiting for capacity.")
    @Range(min = 0, max = 10000)
    public int maxQueued = 128;

    /**
     * The feature switches below are all on by default.
     */
    @ConfigEntry("features.structureCommand")
    public boolean structureCommand = true;

    @ConfigEntry("features.biomeCommand")
    public boolean biomeCommand = true;

    @ConfigEntry("features.eyeOfEnder")
    public boolean eyeOfEnder = true;

    @ConfigEntry("features.explorationMaps")
    public boolean explorationMaps = true;

    @ConfigEntry("features.villagerMaps")
    public boolean villagerMaps = true;

    @ConfigEntry("features.dolphinTreasure")
    public boolean dolphinTreasure = true;

    @ConfigEntry("features.biomeFilter")
    public boolean biomeFilter = true;

    @ConfigEntry("features.structureBiomeFilter")
    public boolean structureBiomeFilter = true;

    /**
     * Biome search radius.
     */
    @ConfigEntry("search.biomeRadius")
    @Range(min = 1600, max = 12800)
    public int biomeRadius = 6400;

    /**
     * Horizontal sample step in blocks.
     */
    @ConfigEntry("search.biomeHorizontalStep")
    @Range(min = 1, max = 512)
    public int biomeHorizontalStep = 32;

    /**
     * Vertical sample step in blocks.
     */
    @ConfigEntry("search.biomeVerticalStep")
    @Range(min = 1, max = 512)
    public int biomeVerticalStep = 64;

    /**
     * Timeout in seconds for Eye of Ender searches.
     */
    @ConfigEntry("search.eyeTimeoutSeconds")
    @Range(min = 1, max = 600)
    public int eyeTimeoutSeconds = 60;

    /**
     * Timeout in seconds for async map and command searches.
     */
    @ConfigEntry("search.mapTimeoutSeconds")
    @Range(min = 1, max = 600)
    public int mapTimeoutSeconds = 60;

    /**
     * This field has no initializer, so it is false by default, unlike the feature switches.
     */
    @ConfigEntry("search.removeInvalidMerchantOffers")
    public boolean removeInvalidMerchantOffers;

    /**
     * Whether heavy worldgen searches run on virtual threads.
     */
    @ConfigEntry("scheduler.threads")
    @RestartRequired
    public boolean virtualThreads = true;
}

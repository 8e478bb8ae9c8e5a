/*
 * Integrations found in the test mod on the test class path: the in-range one runs once per stage at start (DATA in
 * data generation), the out-of-range one and the one for a mod that is not loaded never run; a SERVER-typed one with
 * only applyServer runs at COMMON on a dedicated server.
 */
package dev.ixdelix.gemini.integration;

import dev.ixdelix.gemini.integration.internal.GeminiIntegrationManager;
import net.fabricmc.api.EnvType;
import net.fabricmc.loader.api.FabricLoader;
import net.fabricmc.loader.launch.Launcher;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import java.util.Set;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class GeminiIntegrationsTest {
    /**
     * The range [1.0,2.0) and three stage types mean that each stage's apply method should run
     * once and bump its own counter.
     */
    @GeminiIntegration(value = "gemini_testmod", version = "[1.0,2.0)", type = {GeminiIntegrationType.COMMON, GeminiIntegrationType.CLIENT, GeminiIntegrationType.DATA})
    public static class InRange {
        // These static counters persist across the test methods; the server test saves and
        // restores common so the first test's exact counts still hold.
        static int common;
        static int client;
        static int data;

        public void apply() {
            common++;
        }

        public void applyClient() {
            client++;
        }

        public void applyData() {
            data++;
        }
    }

    /**
     * The alias only matches versions of at least 2.0, so apply is expected never to run.
     */
    @GeminiIntegration(value = "gemini_testmod_alias", version = ">=2.0")
    public static class OutOfRange {
        static boolean ran;

        public void apply() {
            ran = true;
        }
    }

    @GeminiIntegration("absent_mod")
    public static class Absent {
        static boolean ran;

        public void apply() {
            ran = true;
        }
    }

    /**
     * This one declares only SERVER and has only applyServer, which the test expects to run during
     * COMMON on a server.
     */
    @GeminiIntegration(value = "gemini_testmod", type = GeminiIntegrationType.SERVER)
    public static class ServerOnly {
        static boolean ran;

        public void applyServer() {
            ran = true;
        }
    }

    @BeforeAll
    static void start() {
        // The game is started once in the client environment, before any test in the class.
        Launcher.start(EnvType.CLIENT);
    }

    @Test
    void matchingIntegrationRunsOncePerStage() throws Exception {
        // In the client environment, the common and client stages are each expected to run once.
        GeminiIntegrations.initCommon();
        assertEquals(1, InRange.common);
        assertEquals(1, InRange.client);
        assertEquals(0, InRange.data, "no data stage in a game");
        Launcher.main(new String[] {"datagen"});
        // The data stage runs twice here, but the counter must stay at 1, so an integration runs
        // at most once per stage.
        Launcher.main(new String[] {"datagen"});
        assertEquals(1, InRange.data);
        assertFalse(OutOfRange.ran);
        assertFalse(Absent.ran);
    }

    @Test
    void serverIntegrationRunsAtCommonOnADedicatedServer() {
        FabricLoader loader = FabricLoader.getInstance();
        EnvType environment = loader.getEnvironmentType();
        // The count is saved so that the extra common run below can be undone, whichever test runs
        // first.
        int common = InRange.common;
        loader.setEnvironmentType(EnvType.SERVER);
        try {
            // A new manager is used, and the environment is switched only around this call; the
            // finally block puts it back even if the call throws.
            new GeminiIntegrationManager().initialize(GeminiIntegrationType.COMMON);
        } finally {
            loader.setEnvironmentType(environment);
            InRange.common = common;
        }
        assertTrue(ServerOnly.ran);
    }

    @Test
    void answersFromTheLoadedMods() {
        assertTrue(GeminiIntegrations.isModLoaded("gemini_testmod"));
        assertTrue(GeminiIntegrations.isModLoaded("gemini"));
        assertFalse(GeminiIntegrations.isModLoaded("absent_mod"));
        assertTrue(GeminiIntegrations.hasActiveIntegration("gemini_testmod"));
        assertFalse(GeminiIntegrations.hasActiveIntegration("absent_mod"));
        // Only gemini_testmod is active: the alias does not fall in its range and absent_mod is
        // not loaded.
        assertEquals(Set.of("gemini_testmod"), GeminiIntegrations.activeMods());
    }
}

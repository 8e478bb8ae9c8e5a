/*
 * Checks how GeminiConfig treats a TOML file written before registration. It corrects values that
 * do not fit their field and rewrites the file only when something was corrected. It also refuses
 * bad registrations and rejects bad staged values while leaving the live ones as they were. file
 * writes the given text to namespace/name.toml under the loader config dir before register reads
 * it.
 */
package dev.ixdelix.gemini.config;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import net.fabricmc.api.EnvType;
import net.fabricmc.loader.api.FabricLoader;
import net.fabricmc.loader.launch.Launcher;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Load, correct and save rules of registered configs. */
class ConfigRulesTest {
    public enum Mode { SLOW, FAST }

    /**
     * Each field exercises one correction rule: a ranged int, a ranged float, a byte, an enum, a
     * float list and a String.
     */
    public static class Typed {
        @Range(min = 0, max = 100) public int count = 10;
        @Range(min = 0, max = 1) public float ratio = 0.5f;
        public byte small = 1;
        public Mode mode = Mode.SLOW;
        public List<Float> weights = List.of(1.5f);
        public String name = "abc";
    }

    public static class Other {
        public int value = 1;
    }

    /**
     * The null default is what makes register throw IllegalArgumentException.
     */
    public static class NullDefault {
        public String name;
    }

    @BeforeAll
    static void start() {
        Launcher.start(EnvType.CLIENT);
    }

    static Path file(String namespace, String name, String text) throws Exception {
        Path path = FabricLoader.getInstance().getConfigDir().resolve(namespace).resolve(name + ".toml");
        Files.createDirectories(path.getParent());
        Files.writeString(path, text);
        return path;
    }

    @Test
    void handEditedFileIsCorrectedPerTypeAndRewritten() throws Exception {
        // count 500 is above max 100 and goes back to 10, while ratio 0.25 is in range and is
        // kept. small 300 overflows a byte and goes back to 1, and "fast" still gives FAST. [0.25,
        // 2] reads as floats with the 2 widened, and name is missing, so it takes its default.
        Path path = file("cfgrules", "typed", "count = 500\nratio = 0.25\nsmall = 300\nmode = \"fast\"\nweights = [0.25, 2]\n");
        Typed value = GeminiConfig.register("cfgrules", "typed", Typed.class).value();
        assertEquals(10, value.count);
        assertEquals(0.25f, value.ratio);
        assertEquals(1, value.small);
        assertEquals(Mode.FAST, value.mode);
        assertEquals(List.of(0.25f, 2f), value.weights);
        assertEquals("abc", value.name);
        String text = Files.readString(path);
        // Because values were corrected, the file is rewritten with the defaults in place.
        assertTrue(text.contains("count = 10") && text.contains("small = 1") && text.contains("name = \"abc\""), text);
    }

    @Test
    void validFileIsLeftUntouchedOnLoad() throws Exception {
        String text = "# mine\nvalue = 7\n";
        Path path = file("cfgrules", "valid", text);
        assertEquals(7, GeminiConfig.register("cfgrules", "valid", Other.class).value().value);
        // A file that needs no correction is not rewritten, so its comment and layout stay exactly
        // as written.
        assertEquals(text, Files.readString(path));
    }

    @Test
    void registrationRules() throws Exception {
        Files.deleteIfExists(FabricLoader.getInstance().getConfigDir().resolve("cfgrules-flat.toml"));
        // Passing false stores the file flat as namespace-name.toml in the config dir, with no
        // namespace folder.
        ConfigHandle<Other> flat = GeminiConfig.register("cfgrules", "flat", false, Other.class);
        assertEquals(FabricLoader.getInstance().getConfigDir().resolve("cfgrules-flat.toml"), flat.path());
        assertTrue(Files.exists(flat.path()));
        // Registering the same id and type again returns the same handle, while a different type
        // for that id throws IllegalStateException.
        assertSame(flat, GeminiConfig.register("cfgrules", "flat", false, Other.class));
        assertThrows(IllegalStateException.class, () -> GeminiConfig.register("cfgrules", "flat", false, Typed.class));
        assertThrows(IllegalArgumentException.class, () -> GeminiConfig.register("cfgrules", "nulls", NullDefault.class));
        // The failed registration leaves nothing registered under its id.
        assertNull(GeminiConfig.get(net.minecraft.class_2960.method_60655("cfgrules", "nulls")));
    }

    @Test
    void invalidStagesChangeNothing() throws Exception {
        file("cfgrules", "stage", "");
        ConfigHandle<Typed> handle = GeminiConfig.register("cfgrules", "stage", Typed.class);
        // Four cases are rejected: out of range, wrong type, wrong element type and unknown path.
        // In every one, the values stay at their defaults.
        assertThrows(IllegalArgumentException.class, () -> handle.stage("count", 101));
        assertThrows(IllegalArgumentException.class, () -> handle.stage("count", "5"));
        assertThrows(IllegalArgumentException.class, () -> handle.stage("weights", List.of("x")));
        assertThrows(IllegalArgumentException.class, () -> handle.stage("missing", 1));
        assertEquals(10, handle.value().count);
        assertEquals(List.of(1.5f), handle.value().weights);
        // A double is accepted for a float field and narrowed to 0.1f.
        handle.stage("ratio", 0.1);
        assertEquals(0.1f, handle.value().ratio);
    }

    @Test
    void aFailingListenerDoesNotStopTheOthers() throws Exception {
        file("cfgrules", "listen", "");
        ConfigHandle<Other> handle = GeminiConfig.register("cfgrules", "listen", Other.class);
        List<Integer> heard = new java.util.ArrayList<>();
        // The first listener throws, and the second is still called with 3.
        handle.addListener(value -> { throw new IllegalStateException("expected by the test"); });
        handle.addListener(value -> heard.add(value.value));
        handle.stage("value", 3);
        assertEquals(List.of(3), heard);
    }
}

/*
 * Drives the config feature end to end from a started client. Annotated classes registered through
 * GeminiConfig become TOML files under the loader config dir. ConfigHandle stages, saves, reloads
 * and resets values and notifies listeners. The client side shows configs in a paged hub and a
 * per-config screen, reachable through /geminiconfig and a Mod Menu entry point. Widget helpers
 * read the open screen from client.field_1755 and click a widget just inside its top-left corner.
 */
package dev.ixdelix.gemini.config;

import static org.junit.jupiter.api.Assertions.*;

import com.mojang.brigadier.CommandDispatcher;
import com.terraformersmc.modmenu.api.ModMenuApi;
import dev.ixdelix.gemini.config.client.GeminiConfigClient;
import dev.ixdelix.gemini.config.client.internal.ConfigHubScreen;
import dev.ixdelix.gemini.config.client.internal.ConfigScreen;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Consumer;
import net.fabricmc.api.EnvType;
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;
import net.fabricmc.loader.api.FabricLoader;
import net.fabricmc.loader.launch.Launcher;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_339;
import net.minecraft.class_342;
import net.minecraft.class_364;
import net.minecraft.class_437;
import net.minecraft.class_5676;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The five jobs of the config part, each run from the client start. */
class ConfigJobsTest {
    public enum Mode { SLOW, FAST }

    @Config(namespace = "cfgjob", value = "one")
    public static class JobOne {
        @ConfigEntry(comment = "How fast") @Range(min = 0, max = 100) public int speed = 10;
        @ConfigEntry("look.name") public String name = "abc";
        @ConfigEntry @Hidden public boolean secret = true;
        @ConfigEntry @RestartRequired public int threads = 2;
        public int notAnOption = 5;
    }

    /**
     * JobTwo has no class annotation and is registered with an explicit namespace and name. All
     * its public fields become options, with threads flagged as restart-required.
     */
    public static class JobTwo {
        @RestartRequired public int threads = 2;
        public double rate = 0.5;
        public List<String> tags = List.of("a");
    }

    public static class Screenable {
        public boolean enabled = true;
        public Mode mode = Mode.SLOW;
        public String name = "abc";
        @Hidden public int secret = 1;
    }

    static class_310 client;

    @BeforeAll
    static void start() {
        Launcher.start(EnvType.CLIENT);
        client = Launcher.client();
    }

    /**
     * Deleting the file first makes register write fresh defaults instead of loading values saved
     * by an earlier run.
     */
    static <T> ConfigHandle<T> fresh(String namespace, String name, Class<T> type) throws Exception {
        Files.deleteIfExists(FabricLoader.getInstance().getConfigDir().resolve(namespace).resolve(name + ".toml"));
        return GeminiConfig.register(namespace, name, type);
    }

    static <T extends class_364> List<T> widgets(Class<T> type) {
        // method_25396 lists the open screen's children, filtered down to the requested widget
        // type.
        return client.field_1755.method_25396().stream().filter(type::isInstance).map(type::cast).toList();
    }

    static class_339 widget(String label) {
        return widgets(class_339.class).stream().filter(w -> w.method_25369().getString().equals(label)).findFirst().orElseThrow();
    }

    static boolean click(class_339 widget) {
        // Presses button 0 one pixel inside the widget and returns whether the widget handled the
        // click. The "<" button on the hub's first page returns false.
        return widget.method_25402(widget.method_46426() + 1, widget.method_46427() + 1, 0);
    }

    static List<String> labels() {
        return widgets(class_339.class).stream().map(w -> w.method_25369().getString()).toList();
    }

    static class_437 parent() {
        return new class_437(class_2561.method_43470("parent")) {};
    }

    @Test
    void declaredConfigWritesDefaultsAndCorrectsEdits() throws Exception {
        // register(JobOne.class) takes its namespace and name from @Config, which gives
        // cfgjob/one.toml.
        Files.deleteIfExists(FabricLoader.getInstance().getConfigDir().resolve("cfgjob/one.toml"));
        ConfigHandle<JobOne> handle = GeminiConfig.register(JobOne.class);
        assertEquals(FabricLoader.getInstance().getConfigDir().resolve("cfgjob/one.toml"), handle.path());
        String text = Files.readString(handle.path());
        // The file must hold the comment as "#How fast", the default speed, a [look] table for the
        // dotted path and the quoted string.
        assertTrue(text.contains("#How fast") && text.contains("speed = 10") && text.contains("[look]") && text.contains("name = \"abc\""), text);
        assertFalse(text.contains("notAnOption"), text);
        // Options keep declaration order with their dotted paths, so index 2 is secret and index 3
        // is threads.
        assertEquals(List.of("speed", "look.name", "secret", "threads"), handle.options().stream().map(ConfigOption::path).toList());
        assertTrue(handle.options().get(2).hidden() && handle.options().get(3).restartRequired());

        // The value 500 is outside @Range 0..100. On reload the valid name edit is kept, speed
        // goes back to its default 10, and the file is rewritten with 10.
        Files.writeString(handle.path(), text.replace("speed = 10", "speed = 500").replace("\"abc\"", "\"edited\""));
        handle.reload();
        assertEquals(10, handle.value().speed);
        assertEquals("edited", handle.value().name);
        assertTrue(Files.readString(handle.path()).contains("speed = 10"));
    }

    @Test
    void runtimeEditsListenersAndRestart() throws Exception {
        ConfigHandle<JobTwo> handle = fresh("cfgjob", "two", JobTwo.class);
        List<Double> heard = new ArrayList<>();
        Consumer<JobTwo> listener = value -> heard.add(value.rate);
        handle.addListener(listener);

        // stage changes the live value and notifies listeners without writing the file, which
        // still holds 0.5.
        handle.stage("rate", 0.75);
        assertEquals(0.75, handle.get("rate"));
        assertTrue(Files.readString(handle.path()).contains("rate = 0.5"));
        assertFalse(handle.needsRestart());
        // Staging a restart-required option sets needsRestart. save writes the value, but the flag
        // stays set until reload.
        handle.stage("threads", 4);
        assertTrue(handle.needsRestart());
        handle.save();
        assertTrue(Files.readString(handle.path()).contains("threads = 4"));
        assertTrue(handle.needsRestart());
        handle.reload();
        assertFalse(handle.needsRestart());
        assertEquals(4, handle.value().threads);

        // set changes the value and writes the file in one step, and lists are written as TOML
        // arrays.
        handle.set("tags", List.of("x", "y"));
        assertTrue(Files.readString(handle.path()).contains("tags = [\"x\", \"y\"]"));
        // reload drops a staged but unsaved change and goes back to the saved 0.75.
        handle.stage("rate", 0.25);
        handle.reload();
        assertEquals(0.75, handle.value().rate);
        handle.reset("rate");
        assertEquals(0.5, handle.value().rate);
        handle.resetAll();
        assertEquals(2, handle.value().threads);
        assertEquals(List.of("a"), handle.value().tags);
        handle.removeListener(listener);
        handle.stage("rate", 0.125);
        // Each listener call records rate. There are four at 0.75 from the calls before the 0.25
        // stage, then 0.25, then 0.75 after reload, then 0.5 from reset and again from resetAll.
        // Nothing is recorded after removeListener.
        assertEquals(List.of(0.75, 0.75, 0.75, 0.75, 0.25, 0.75, 0.5, 0.5), heard);
    }

    @Test
    void hubPagesAndConfigScreenRows() throws Exception {
        List<ConfigHandle<?>> handles = new ArrayList<>();
        // Seven configs at six per hub page leave c6 alone on page two.
        for (int i = 0; i < 7; i++) handles.add(fresh("cfghub", "c" + i, Screenable.class));
        class_437 parent = parent();
        client.method_1507(parent);
        // openHub does not switch screens at once; the hub replaces parent only after the next
        // tick.
        GeminiConfigClient.openHub(parent, handles);
        assertSame(parent, client.field_1755);
        Launcher.tick();
        class_437 hub = client.field_1755;
        assertInstanceOf(ConfigHubScreen.class, hub);
        assertEquals(List.of("cfghub:c0", "cfghub:c1", "cfghub:c2", "cfghub:c3", "cfghub:c4", "cfghub:c5", "<", ">", "Back"), labels());
        // "<" on the first page does not handle the click, while ">" moves to page two.
        assertFalse(click(widget("<")));
        assertTrue(click(widget(">")));
        assertEquals(List.of("cfghub:c6", "<", ">", "Back"), labels());

        ConfigHandle<?> handle = handles.get(6);
        click(widget("cfghub:c6"));
        assertInstanceOf(ConfigScreen.class, client.field_1755);
        List<class_5676> cycles = widgets(class_5676.class);
        assertEquals(2, cycles.size());
        assertEquals(1, widgets(class_342.class).size());
        // The rows are the boolean shown as ON, the enum shown as SLOW, and the text box with an
        // empty label, followed by Done, Cancel and Reset. The hidden int gets no row.
        assertEquals(List.of("ON", "SLOW", "", "Done", "Cancel", "Reset"), labels());
        click(cycles.get(0));
        widgets(class_342.class).get(0).method_1852("typed");
        // Screen edits are staged right away, so the handle already reads the new values before
        // Done is pressed.
        assertEquals(false, handle.get("enabled"));
        assertEquals("typed", handle.get("name"));
        // Cancel restores the staged values and returns to the hub.
        click(widget("Cancel"));
        assertSame(hub, client.field_1755);
        assertEquals(true, handle.get("enabled"));
        assertEquals("abc", handle.get("name"));

        click(widget("cfghub:c6"));
        click(widgets(class_5676.class).get(1));
        // Done saves the edit to the file. Reopening shows FAST, Reset sets the row back to SLOW,
        // and the next Done saves that.
        click(widget("Done"));
        assertTrue(Files.readString(handle.path()).contains("mode = \"FAST\""));
        click(widget("cfghub:c6"));
        assertEquals("FAST", widgets(class_5676.class).get(1).method_25369().getString());
        click(widget("Reset"));
        assertEquals("SLOW", widgets(class_5676.class).get(1).method_25369().getString());
        click(widget("Done"));
        assertTrue(Files.readString(handle.path()).contains("mode = \"SLOW\""));
        // Back leaves the hub for the screen it was opened over.
        click(widget("Back"));
        assertSame(parent, client.field_1755);
    }

    @Test
    void geminiconfigCommand() throws Exception {
        fresh("cfgsolo", "only", Screenable.class);
        fresh("cfgmulti", "a", Screenable.class);
        fresh("cfgmulti", "b", Screenable.class);
        // A namespace with one config opens its ConfigScreen directly, titled "Only" from the name
        // "only". A namespace with several configs opens a hub listing only that namespace.
        Launcher.run("/geminiconfig cfgsolo");
        assertInstanceOf(ConfigScreen.class, client.field_1755);
        assertEquals("Only", client.field_1755.method_25440().getString());
        Launcher.run("/geminiconfig cfgmulti");
        assertInstanceOf(ConfigHubScreen.class, client.field_1755);
        assertEquals(Set.of("cfgmulti:a", "cfgmulti:b", "<", ">", "Back"), Set.copyOf(labels()));
        // run returns the feedback lines, and an unknown namespace and a missing argument each
        // produce one message.
        assertEquals(List.of("No Gemini config is registered for nomod"), Launcher.run("/geminiconfig nomod"));
        assertEquals(List.of("Usage: /geminiconfig <modid>"), Launcher.run("/geminiconfig"));

        CommandDispatcher<FabricClientCommandSource> dispatcher = Launcher.clientCommands();
        FabricClientCommandSource source = new FabricClientCommandSource() {
            public void sendFeedback(class_2561 message) {}
            public void sendError(class_2561 message) {}
            public class_310 getClient() { return client; }
        };
        // The argument is completed by prefix from the registered namespaces, so "cfgmu" suggests
        // only cfgmulti.
        assertEquals(List.of("cfgmulti"), dispatcher.getCompletionSuggestions(dispatcher.parse("geminiconfig cfgmu", source)).join().getList());
    }

    @Test
    void modMenuButtonOpensHub() throws Exception {
        fresh("cfgmodmenu", "x", Screenable.class);
        // Exactly one modmenu entry point is found. Its factory opens a hub over every registered
        // config, in GeminiConfig.all order, with the first six on page one.
        List<ModMenuApi> apis = FabricLoader.getInstance().getEntrypoints("modmenu", ModMenuApi.class);
        assertEquals(1, apis.size());
        class_437 parent = parent();
        client.method_1507(apis.get(0).getModConfigScreenFactory().create(parent));
        assertInstanceOf(ConfigHubScreen.class, client.field_1755);
        List<String> all = GeminiConfig.all().stream().map(handle -> handle.id().toString()).toList();
        assertTrue(all.contains("cfgmodmenu:x"));
        assertEquals(all.subList(0, Math.min(6, all.size())), labels().subList(0, Math.min(6, all.size())));
        click(widget("Back"));
        assertSame(parent, client.field_1755);
        // No per-mod factories are provided, because the single hub covers all configs.
        assertEquals(Map.of(), apis.get(0).getProvidedConfigScreenFactories());
    }
}

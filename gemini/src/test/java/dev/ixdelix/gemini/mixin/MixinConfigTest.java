/*
 * Checks that the gemini.mixins.json resource agrees with the compiled mixin classes. It reads the
 * config's package and its common and client lists, fails if any name appears twice across both,
 * then walks the mod's compiled class directory with ASM to find classes annotated @Mixin. Each
 * compiled mixin must sit in the client list when clientOnly accepts its name, and in the common
 * list otherwise. Only that direction is checked: a listed name without a compiled class passes.
 */
package dev.ixdelix.gemini.mixin;

import static org.junit.jupiter.api.Assertions.*;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import dev.ixdelix.gemini.Gemini;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.stream.Stream;
import org.junit.jupiter.api.Test;
import org.objectweb.asm.AnnotationVisitor;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.Opcodes;

/** gemini.mixins.json lists every @Mixin class compiled into the mod, each once, client ones in "client". */
class MixinConfigTest {
    /**
     * The trailing dot lets a fully qualified class name be cut down to the package-relative form
     * the config uses.
     */
    static final String PACKAGE = "dev.ixdelix.gemini.mixin.";

    /** Client-only: the mixin.client packages and the tab and creative screen mixins. */
    static boolean clientOnly(String name) {
        // Names are relative to PACKAGE, so these prefixes match whole subpackages such as
        // client.anything.
        return name.startsWith("client.") || name.startsWith("tab.") || name.startsWith("creative.");
    }

    @Test
    void configListsEveryCompiledMixinOnceInItsSide() throws Exception {
        JsonObject config;
        try (InputStream in = Gemini.class.getResourceAsStream("/gemini.mixins.json")) {
            config = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        assertEquals("dev.ixdelix.gemini.mixin", config.get("package").getAsString());
        List<String> common = names(config, "mixins");
        List<String> client = names(config, "client");
        List<String> all = new ArrayList<>(common);
        all.addAll(client);
        // A TreeSet smaller than the list means some name repeats, including one listed both in
        // mixins and in client.
        assertEquals(new TreeSet<>(all).size(), all.size(), "a mixin is listed twice: " + all);

        Set<String> compiled = compiledMixins();
        // Guards against an empty scan, from a wrong root for example, which would let the loop
        // below pass without checking anything.
        assertTrue(compiled.contains("event.LivingHurtEventMixin"), "scan found " + compiled);
        for (String mixin : compiled) {
            assertTrue((clientOnly(mixin) ? client : common).contains(mixin), mixin + " missing from its list");
        }
    }

    static List<String> names(JsonObject config, String list) {
        List<String> names = new ArrayList<>();
        // An absent list reads as empty, so a config without a client section still works.
        if (config.has(list)) {
            for (JsonElement element : config.getAsJsonArray(list)) {
                names.add(element.getAsString());
            }
        }
        return names;
    }

    /** The compiled classes under the mod's output dev/ixdelix/gemini/mixin that carry @Mixin, relative to the package. */
    static Set<String> compiledMixins() throws Exception {
        // The code source location of Gemini is the class output root; Files.walk below needs it
        // to be a directory.
        Path classes = Path.of(Gemini.class.getProtectionDomain().getCodeSource().getLocation().toURI());
        Path root = classes.resolve("dev/ixdelix/gemini/mixin");
        Set<String> mixins = new TreeSet<>();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : files.filter(path -> path.toString().endsWith(".class")).toList()) {
                if (isMixin(Files.readAllBytes(file))) {
                    // For example, dev/ixdelix/gemini/mixin/event/LivingHurtEventMixin.class
                    // becomes event.LivingHurtEventMixin after separators turn into dots and the
                    // prefix and suffix are cut.
                    String name = classes.relativize(file).toString().replace(file.getFileSystem().getSeparator(), ".");
                    mixins.add(name.substring(PACKAGE.length(), name.length() - ".class".length()));
                }
            }
        }
        return mixins;
    }

    static boolean isMixin(byte[] bytes) {
        // A one-element array lets the anonymous visitor write the result that the method returns.
        boolean[] found = {false};
        new ClassReader(bytes).accept(new ClassVisitor(Opcodes.ASM9) {
            @Override
            public AnnotationVisitor visitAnnotation(String descriptor, boolean visible) {
                // The descriptor is checked whether the annotation is runtime-visible or not;
                // returning null skips the annotation's values.
                found[0] |= descriptor.equals("Lorg/spongepowered/asm/mixin/Mixin;");
                return null;
            }
        }, ClassReader.SKIP_CODE);
        return found[0];
    }
}

/* Stand-in for Minecraft's mutable text (class_5250): a literal or a translation key resolved through the
   en_us.json language files of the loaded mods, with appended siblings. */
package net.minecraft;

import com.google.gson.JsonParser;
import net.fabricmc.loader.api.FabricLoader;
import net.fabricmc.loader.api.ModContainer;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class class_5250 implements class_2561 {
    private static Map<String, String> language;

    private final String literal;
    private final String key;
    private final String fallback;
    private final Object[] args;
    private final List<class_2561> siblings = new ArrayList<>();

    class_5250(String literal, String key, String fallback, Object[] args) {
        this.literal = literal;
        this.key = key;
        this.fallback = fallback;
        this.args = args;
    }

    /** The translation key, or null for a literal. */
    public String getKey() {
        return this.key;
    }

    /** append */
    public class_5250 method_10852(class_2561 sibling) {
        this.siblings.add(sibling);
        return this;
    }

    /** append a literal */
    public class_5250 method_27693(String text) {
        return this.method_10852(class_2561.method_43470(text));
    }

    @Override
    public class_5250 method_27661() {
        class_5250 copy = new class_5250(this.literal, this.key, this.fallback, this.args);
        copy.siblings.addAll(this.siblings);
        return copy;
    }

    @Override
    public String getString() {
        StringBuilder result = new StringBuilder();
        if (this.literal != null) {
            result.append(this.literal);
        } else {
            // Keys come only from English files here, unlike the Minecraft client, which reads the
            // selected language; a missing key shows the fallback, or else the key itself.
            String pattern = translations().getOrDefault(this.key, this.fallback != null ? this.fallback : this.key);
            Object[] shown = new Object[this.args.length];
            for (int i = 0; i < shown.length; i++) {
                shown[i] = this.args[i] instanceof class_2561 text ? text.getString() : this.args[i];
            }
            try {
                // String.format accepts any Java specifier, unlike Minecraft, which parses only
                // %s, %n$s and %%.
                result.append(String.format(pattern, shown));
            } catch (java.util.IllegalFormatException exception) {
                result.append(pattern);
            }
        }
        this.siblings.forEach(sibling -> result.append(sibling.getString()));
        return result.toString();
    }

    @Override
    public String toString() {
        // Gives the plain string, unlike Minecraft, whose toString describes the text's structure.
        return this.getString();
    }

    private static synchronized Map<String, String> translations() {
        if (language == null) {
            language = new HashMap<>();
            List<String> namespaces = new ArrayList<>(List.of("minecraft"));
            FabricLoader.getInstance().getAllMods().stream().map(ModContainer::getMetadata).forEach(mod -> namespaces.add(mod.getId()));
            for (String namespace : namespaces) {
                try (InputStream in = class_5250.class.getClassLoader().getResourceAsStream("assets/" + namespace + "/lang/en_us.json")) {
                    if (in != null) {
                        JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject()
                                .entrySet().forEach(entry -> language.put(entry.getKey(), entry.getValue().getAsString()));
                    }
                } catch (java.io.IOException exception) {
                    throw new java.io.UncheckedIOException(exception);
                }
            }
        }
        return language;
    }
}

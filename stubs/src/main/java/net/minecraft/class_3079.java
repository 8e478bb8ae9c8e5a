/* Stand-in for Minecraft's /locate command (class_3079), registered by the stand-in command manager:
   `/locate structure <id|#tag>` and `/locate biome <id|#tag>` search at once on the calling thread through the
   level, as the game without mods does, and answer with the success message or fail with the not-found error.
   The stand-in has no vanilla language file, so its texts fall back to their key followed by their arguments. */
package net.minecraft;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.DynamicCommandExceptionType;
import com.mojang.datafixers.util.Pair;

import java.time.Duration;
import java.util.Optional;

/**
 * This stub ignores the elapsed time handed to both sendCoordinates methods, unlike Minecraft,
 * which logs how long the search took.
 */
public class class_3079 {
    /** STRUCTURE_NOT_FOUND_EXCEPTION */
    private static final DynamicCommandExceptionType field_39245 = error("commands.locate.structure.not_found");
    /** STRUCTURE_INVALID_EXCEPTION */
    private static final DynamicCommandExceptionType field_39246 = error("commands.locate.structure.invalid");
    /** BIOME_NOT_FOUND_EXCEPTION */
    private static final DynamicCommandExceptionType field_39247 = error("commands.locate.biome.not_found");

    private class_3079() {
    }

    private static DynamicCommandExceptionType error(String key) {
        return new DynamicCommandExceptionType(id -> class_2561.method_48322(key, key + " %s", id));
    }

    /** register */
    public static void method_13443(CommandDispatcher<class_2168> dispatcher, class_7157 registryAccess) {
        dispatcher.register(class_2170.method_9247("locate")
                .then(class_2170.method_9247("structure").then(class_2170.method_9244("structure", class_7066.method_41170(class_7924.field_41246))
                        .executes(context -> method_43905(context.getSource(),
                                class_7066.method_41165(context, "structure", class_7924.field_41246, field_39246)))))
                .then(class_2170.method_9247("biome").then(class_2170.method_9244("biome", class_7737.method_45137(registryAccess, class_7924.field_41236))
                        .executes(context -> method_43912(context.getSource(),
                                class_7737.method_45140(context, "biome", class_7924.field_41236))))));
    }

    /** executeLocateStructure */
    private static int method_43905(class_2168 source, class_7066.class_7068<class_3195> predicate) throws CommandSyntaxException {
        class_3218 level = source.method_9225();
        class_2378<class_3195> registry = level.method_30349().method_30530(class_7924.field_41246);
        Optional<class_6885<class_3195>> structures = predicate.method_41173().left().flatMap(registry::method_40264)
                .map(entry -> (class_6885<class_3195>) class_6885.method_40246(entry))
                .or(() -> predicate.method_41173().right().flatMap(registry::method_40266));
        if (structures.isEmpty()) {
            throw field_39246.create(predicate.method_41176());
        }
        class_2338 origin = class_2338.method_49638(source.method_9222());
        long start = System.nanoTime();
        Pair<class_2338, class_6880<class_3195>> found = level.method_14178().method_12129().method_12103(level, structures.get(), origin, 100, false);
        if (found == null) {
            throw field_39245.create(predicate.method_41176());
        }
        return method_24499(source, predicate, origin, found, "commands.locate.structure.success", false, Duration.ofNanos(System.nanoTime() - start));
    }

    /** executeLocateBiome */
    private static int method_43912(class_2168 source, class_7737.class_7741<class_1959> predicate) throws CommandSyntaxException {
        class_2338 origin = class_2338.method_49638(source.method_9222());
        long start = System.nanoTime();
        Pair<class_2338, class_6880<class_1959>> found = source.method_9225().method_42108(predicate, origin, 6400, 32, 64);
        if (found == null) {
            throw field_39247.create(predicate.method_45650());
        }
        return method_45148(source, predicate, origin, found, "commands.locate.biome.success", true, Duration.ofNanos(System.nanoTime() - start));
    }

    /** sendCoordinates for a structure: a tag search names the structure found */
    public static int method_24499(class_2168 source, class_7066.class_7068<?> structure, class_2338 currentPos,
            Pair<class_2338, ? extends class_6880<?>> result, String successMessage, boolean includeY, Duration elapsed) {
        String name = structure.method_41173().left().isPresent() ? structure.method_41176() : structure.method_41176() + " (" + keyString(result) + ")";
        return sendCoordinates(source, currentPos, result, successMessage, includeY, name);
    }

    /** sendCoordinates for a biome */
    public static int method_45148(class_2168 source, class_7737.class_7741<?> biome, class_2338 currentPos,
            Pair<class_2338, ? extends class_6880<?>> result, String successMessage, boolean includeY, Duration elapsed) {
        return sendCoordinates(source, currentPos, result, successMessage, includeY, biome.method_45650());
    }

    private static String keyString(Pair<class_2338, ? extends class_6880<?>> result) {
        return result.getSecond() instanceof class_6880.class_6883<?> reference ? reference.method_40237().method_29177().toString() : "[unregistered]";
    }

    private static int sendCoordinates(class_2168 source, class_2338 currentPos, Pair<class_2338, ? extends class_6880<?>> result,
            String successMessage, boolean includeY, String name) {
        class_2338 found = result.getFirst();
        int dx = found.method_10263() - currentPos.method_10263();
        int dy = includeY ? found.method_10264() - currentPos.method_10264() : 0;
        int dz = found.method_10260() - currentPos.method_10260();
        int distance = (int) Math.floor(Math.sqrt((double) dx * dx + (double) dy * dy + (double) dz * dz));
        // Plain text here, unlike Minecraft, which builds the bracketed coordinates from a
        // translation and styles them green, with a hover tip and a click that suggests a teleport
        // to them.
        String coordinates = "[" + found.method_10263() + ", " + (includeY ? String.valueOf(found.method_10264()) : "~") + ", " + found.method_10260() + "]";
        source.method_9226(() -> class_2561.method_48322(successMessage, successMessage + " %s %s (%s)", name, coordinates, distance), false);
        return distance;
    }
}

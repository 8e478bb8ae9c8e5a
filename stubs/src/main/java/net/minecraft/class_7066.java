/* Stand-in for Minecraft's registry predicate argument (class_7066): reads `namespace:path` as a key or
   `#namespace:path` as a tag of one registry; the parsed predicate is class_7066.class_7068. */
package net.minecraft;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.DynamicCommandExceptionType;
import com.mojang.datafixers.util.Either;

import java.util.function.Predicate;

public class class_7066<T> implements ArgumentType<class_7066.class_7068<T>> {
    private final class_5321<? extends class_2378<T>> registry;

    private class_7066(class_5321<? extends class_2378<T>> registry) {
        this.registry = registry;
    }

    /** registryPredicate */
    public static <T> class_7066<T> method_41170(class_5321<? extends class_2378<T>> registry) {
        return new class_7066<>(registry);
    }

    /** getPredicate: a predicate parsed for another registry is refused with the given error */
    @SuppressWarnings("unchecked")
    public static <T> class_7068<T> method_41165(CommandContext<class_2168> context, String name, class_5321<class_2378<T>> registry,
            DynamicCommandExceptionType invalid) throws CommandSyntaxException {
        class_7068<?> predicate = context.getArgument(name, class_7068.class);
        if (!predicate.registry.equals(registry)) {
            throw invalid.create(predicate.method_41176());
        }
        return (class_7068<T>) predicate;
    }

    @Override
    public class_7068<T> parse(StringReader reader) throws CommandSyntaxException {
        return new class_7068<>(this.registry, readKey(reader, this.registry));
    }

    /** Reads `namespace:path` as a key or `#namespace:path` as a tag of the registry; shared with class_7737. */
    static <T> Either<class_5321<T>, class_6862<T>> readKey(StringReader reader, class_5321<? extends class_2378<T>> registry)
            throws CommandSyntaxException {
        // Brigadier's readUnquotedString takes only letters, digits, '_', '-', '.' and '+', so
        // this stub stops reading before ':', '/' or a leading '#'. The game's parser instead
        // checks for a leading '#', skips it, and then reads a whole identifier, namespace and
        // path included.
        String text = reader.readUnquotedString();
        boolean tag = text.startsWith("#");
        class_2960 id = class_2960.method_12829(tag ? text.substring(1) : text);
        if (id == null) {
            throw new CommandSyntaxException(() -> "Invalid ID: " + text);
        }
        return tag ? Either.right(class_6862.method_40092(registry, id)) : Either.left(class_5321.method_29179(registry, id));
    }

    static <T> String asString(Either<class_5321<T>, class_6862<T>> key) {
        return key.left().map(entry -> entry.method_29177().toString()).orElseGet(() -> "#" + key.right().orElseThrow().comp_327());
    }

    static <T> boolean matches(Either<class_5321<T>, class_6862<T>> key, class_6880<T> entry) {
        return key.left().map(entryKey -> entry instanceof class_6880.class_6883<T> reference && reference.method_40237().equals(entryKey))
                .orElseGet(() -> entry.method_40220(key.right().orElseThrow()));
    }

    /** RegistryPredicate: matches the entry under the key, or the entries in the tag */
    public static final class class_7068<T> implements Predicate<class_6880<T>> {
        private final class_5321<? extends class_2378<T>> registry;
        private final Either<class_5321<T>, class_6862<T>> key;

        class_7068(class_5321<? extends class_2378<T>> registry, Either<class_5321<T>, class_6862<T>> key) {
            this.registry = registry;
            this.key = key;
        }

        /** getKey */
        public Either<class_5321<T>, class_6862<T>> method_41173() {
            return this.key;
        }

        /** asString */
        public String method_41176() {
            return asString(this.key);
        }

        @Override
        public boolean test(class_6880<T> entry) {
            return matches(this.key, entry);
        }
    }
}

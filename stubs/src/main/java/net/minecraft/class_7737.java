/* Stand-in for Minecraft's registry entry predicate argument (class_7737): reads `namespace:path` as a key or
   `#namespace:path` as a tag of one registry; the parsed predicate is class_7737.class_7741. */
package net.minecraft;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.datafixers.util.Either;

import java.util.function.Predicate;

public class class_7737<T> implements ArgumentType<class_7737.class_7741<T>> {
    private final class_5321<? extends class_2378<T>> registry;

    private class_7737(class_5321<? extends class_2378<T>> registry) {
        this.registry = registry;
    }

    /** registryEntryPredicate */
    public static <T> class_7737<T> method_45137(class_7157 registryAccess, class_5321<? extends class_2378<T>> registry) {
        return new class_7737<>(registry);
    }

    /** getRegistryEntryPredicate: a predicate parsed for another registry is refused */
    @SuppressWarnings("unchecked")
    public static <T> class_7741<T> method_45140(CommandContext<class_2168> context, String name, class_5321<class_2378<T>> registry)
            throws CommandSyntaxException {
        class_7741<?> predicate = context.getArgument(name, class_7741.class);
        if (!predicate.registry.equals(registry)) {
            throw new CommandSyntaxException(() -> "Invalid registry for " + predicate.method_45650());
        }
        return (class_7741<T>) predicate;
    }

    @Override
    public class_7741<T> parse(StringReader reader) throws CommandSyntaxException {
        return new class_7741<>(this.registry, class_7066.readKey(reader, this.registry));
    }

    /** EntryPredicate: matches the entry under the key, or the entries in the tag */
    public static final class class_7741<T> implements Predicate<class_6880<T>> {
        private final class_5321<? extends class_2378<T>> registry;
        private final Either<class_5321<T>, class_6862<T>> key;

        class_7741(class_5321<? extends class_2378<T>> registry, Either<class_5321<T>, class_6862<T>> key) {
            this.registry = registry;
            this.key = key;
        }

        /** asString */
        public String method_45650() {
            return class_7066.asString(this.key);
        }

        @Override
        public boolean test(class_6880<T> entry) {
            return class_7066.matches(this.key, entry);
        }
    }
}

/*
 * Holds four independent registration lists: type-to-class_314 pairs, aggregate categories,
 * class_5421 book category lists and per-type lookup functions. Handlers fill them through the
 * register methods, and each getter returns an unmodifiable snapshot of one list. No list is
 * checked against another, so a type may appear in several lists or several times in one.
 */
package dev.ixdelix.gemini.event.client;

import dev.ixdelix.gemini.event.GeminiEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.function.Function;

import net.minecraft.class_1860;
import net.minecraft.class_314;
import net.minecraft.class_3956;
import net.minecraft.class_5421;
import net.minecraft.class_8786;

public class RegisterRecipeBookCategoriesEvent extends GeminiEvent {
    private final List<Registration<?>> registrations = new ArrayList<>();
    private final List<AggregateRegistration> aggregateRegistrations = new ArrayList<>();
    private final List<BookRegistration> bookRegistrations = new ArrayList<>();
    private final List<FinderRegistration<?>> finderRegistrations = new ArrayList<>();

    /**
     * The bound T only ties the class_3956 to a class_1860 subtype. The class_314 argument is not
     * checked against it.
     */
    public <T extends class_1860<?>> void register(class_3956<T> type, class_314 categories) {
        this.registrations.add(new Registration<>(type, categories));
    }

    public List<Registration<?>> getRegistrations() {
        return List.copyOf(registrations);
    }

    public void registerAggregateCategory(class_314 category, List<class_314> aggregate) {
        // The list is copied on registration, so later edits to the caller's list are not seen.
        // List.copyOf throws NullPointerException if aggregate is null or holds a null element.
        this.aggregateRegistrations.add(new AggregateRegistration(category, List.copyOf(aggregate)));
    }

    public void registerBookCategories(class_5421 type, List<class_314> categories) {
        // Same copy and null behaviour as registerAggregateCategory. An empty list is accepted and
        // stored as an empty list.
        this.bookRegistrations.add(new BookRegistration(type, List.copyOf(categories)));
    }

    /**
     * The lookup receives each class_8786 and returns a class_314. This method does not constrain
     * what it returns, including null.
     */
    public void registerRecipeCategoryFinder(class_3956<?> type, Function<class_8786<?>, class_314> lookup) {
        // The diamond infers the wildcard type, so FinderRegistration's T stays unknown to readers
        // of the list.
        this.finderRegistrations.add(new FinderRegistration<>(type, lookup));
    }

    public List<AggregateRegistration> getAggregateRegistrations() {
        return List.copyOf(aggregateRegistrations);
    }

    public List<BookRegistration> getBookRegistrations() {
        return List.copyOf(bookRegistrations);
    }

    public List<FinderRegistration<?>> getFinderRegistrations() {
        return List.copyOf(finderRegistrations);
    }

    public record Registration<T extends class_1860<?>>(class_3956<T> type, class_314 categories) {
        public Registration {
            Objects.requireNonNull(type, "type");
            Objects.requireNonNull(categories, "categories");
        }
    }

    /**
     * Only null is checked here. The defensive copy happens in registerAggregateCategory, so a
     * record built directly keeps the caller's mutable list.
     */
    public record AggregateRegistration(class_314 category, List<class_314> categories) {
        public AggregateRegistration {
            Objects.requireNonNull(category, "category");
            Objects.requireNonNull(categories, "categories");
        }
    }

    public record BookRegistration(class_5421 type, List<class_314> categories) {
        public BookRegistration {
            Objects.requireNonNull(type, "type");
            Objects.requireNonNull(categories, "categories");
        }
    }

    public record FinderRegistration<T extends class_1860<?>>(class_3956<T> type, Function<class_8786<?>, class_314> lookup) {
        public FinderRegistration {
            Objects.requireNonNull(type, "type");
            Objects.requireNonNull(lookup, "lookup");
        }
    }
}

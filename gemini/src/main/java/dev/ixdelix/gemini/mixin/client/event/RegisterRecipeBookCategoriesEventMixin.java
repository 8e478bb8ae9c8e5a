/*
 * Lets listeners of RegisterRecipeBookCategoriesEvent add aggregate category mappings to the
 * static field_25783 table and supply per-type category lists that override what method_30285
 * returns. The event is posted lazily on the first method_30285 call, and its results are cached
 * for all later calls.
 */
package dev.ixdelix.gemini.mixin.client.event;

import dev.ixdelix.gemini.event.GeminiEvents;
import dev.ixdelix.gemini.event.client.RegisterRecipeBookCategoriesEvent;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.class_314;
import net.minecraft.class_5421;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Mutable;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_314.class)
public abstract class RegisterRecipeBookCategoriesEventMixin {
    @Shadow @Final @Mutable public static Map<class_314, List<class_314>> field_25783;

    /**
     * Holds the per-type lists collected from BookRegistration entries; gemini$applyCategories
     * fills it once and it is only read afterwards.
     */
    @Unique private static final Map<class_5421, List<class_314>> GEMINI$BOOK_CATEGORIES = new LinkedHashMap<>();
    @Unique private static boolean gemini$categoriesApplied;

    @Unique
    private static void gemini$applyCategories() {
        if (gemini$categoriesApplied) {
            return;
        }
        // The flag is set before posting, so a listener that triggers method_30285 re-enters,
        // returns early and does not post the event a second time.
        gemini$categoriesApplied = true;

        RegisterRecipeBookCategoriesEvent event = new RegisterRecipeBookCategoriesEvent();
        GeminiEvents.post(event);

        // The existing table is copied so entries nobody registered survive, and a null table
        // starts empty. A registration for a category already present replaces its list, and the
        // last registration for a category wins.
        Map<class_314, List<class_314>> aggregate =
            field_25783 == null ? new LinkedHashMap<>() : new LinkedHashMap<>(field_25783);
        for (RegisterRecipeBookCategoriesEvent.AggregateRegistration registration : event.getAggregateRegistrations()) {
            aggregate.put(registration.category(), new ArrayList<>(registration.categories()));
        }
        field_25783 = aggregate;

        for (RegisterRecipeBookCategoriesEvent.BookRegistration registration : event.getBookRegistrations()) {
            GEMINI$BOOK_CATEGORIES.put(registration.type(), new ArrayList<>(registration.categories()));
        }
    }

    @Inject(method = "method_30285", at = @At("HEAD"), cancellable = true)
    private static void gemini$getCategories(
        class_5421 type,
        CallbackInfoReturnable<List<class_314>> callback
    ) {
        gemini$applyCategories();
        List<class_314> categories = GEMINI$BOOK_CATEGORIES.get(type);
        // With no registration for this type, the injector returns without a value and the
        // original method_30285 body runs. Otherwise List.copyOf gives each caller an unmodifiable
        // snapshot, so callers cannot alter the cached list.
        if (categories != null) {
            callback.setReturnValue(List.copyOf(categories));
        }
    }
}

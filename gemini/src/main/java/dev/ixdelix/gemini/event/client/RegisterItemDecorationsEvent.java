/*
 * Groups decorators by item, keeping the order in which items were first registered and each
 * item's decorator order.
 */
package dev.ixdelix.gemini.event.client;

import dev.ixdelix.gemini.event.GeminiEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import net.minecraft.class_1792;
import net.minecraft.class_1935;

public class RegisterItemDecorationsEvent extends GeminiEvent {

    private final Map<class_1792, List<GeminiItemDecorator>> decorators = new LinkedHashMap<>();

    public void register(class_1935 itemLike, GeminiItemDecorator decorator) {
        Objects.requireNonNull(itemLike, "itemLike");
        Objects.requireNonNull(decorator, "decorator");
        // Every class_1935 is reduced to its item via method_8389, so registrations made through
        // different item-likes for the same item share one list.
        decorators.computeIfAbsent(itemLike.method_8389(), ignored -> new ArrayList<>()).add(decorator);
    }

    public Map<class_1792, List<GeminiItemDecorator>> getDecorators() {
        Map<class_1792, List<GeminiItemDecorator>> snapshot = new LinkedHashMap<>();
        decorators.forEach((item, itemDecorators) -> snapshot.put(item, List.copyOf(itemDecorators)));
        // The returned map is unmodifiable and keeps the registration order; each list is copied
        // too.
        return Collections.unmodifiableMap(snapshot);
    }
}

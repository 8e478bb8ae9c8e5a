/* Stand-in for Minecraft's attribute modifiers component (class_9285) and its entry (class_9285.class_9287):
   plain state; the entry's slot is kept as the equipment slot it applies to. */
package net.minecraft;

import java.util.List;
import java.util.function.BiConsumer;

/** comp_2393: modifiers */
public record class_9285(List<class_9285.class_9287> comp_2393) {
    /** DEFAULT */
    public static final class_9285 field_49326 = new class_9285(List.of());

    /** applyModifiers: feeds each entry of that slot, in order */
    public void method_57482(class_1304 slot, BiConsumer<class_6880<class_1320>, class_1322> consumer) {
        for (class_9287 entry : this.comp_2393) {
            if (entry.comp_2397() == slot) {
                consumer.accept(entry.comp_2395(), entry.comp_2396());
            }
        }
    }

    /** Entry: attribute, modifier, slot */
    public record class_9287(class_6880<class_1320> comp_2395, class_1322 comp_2396, class_1304 comp_2397) {
    }
}

/*
 * Replaces the layer list that the class_329 constructor stores in field_47847 with one built by
 * GeminiGuiLayerRuntime from a keyed table of default layers. Each GeminiGuiLayers key is bound
 * either to one of the target's own private render methods or to a small lambda over its shadowed
 * fields. Every layer except the sleep overlay is wrapped by gemini$hidden, so it is skipped while
 * field_2035.field_1690.field_1842 is true. The swap happens once per instance, after the original
 * constructor has finished.
 */
package dev.ixdelix.gemini.mixin.client.event;

import dev.ixdelix.gemini.event.client.GeminiGuiLayers;
import dev.ixdelix.gemini.event.internal.GeminiGuiLayerRuntime;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_329;
import net.minecraft.class_332;
import net.minecraft.class_337;
import net.minecraft.class_340;
import net.minecraft.class_359;
import net.minecraft.class_9080;
import net.minecraft.class_9779;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Mutable;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_329.class)
public abstract class RegisterGuiLayersEventMixin {
    /**
     * Mutable lifts the final modifier so that the constructor injection can assign a new value
     * after the original constructor has already set one.
     */
    @Shadow @Final @Mutable private class_9080 field_47847;
    @Shadow @Final private class_310 field_2035;
    @Shadow @Final private class_337 field_2030;
    @Shadow @Final private class_340 field_2026;
    @Shadow @Final private class_359 field_2027;

    /**
     * These are shadow stubs: Mixin binds calls to them to the target's methods of the same name
     * and signature, so the AssertionError bodies never execute.
     */
    @Shadow private void method_55798(class_332 graphics, class_9779 deltaTracker) { throw new AssertionError(); }
    @Shadow private void method_1736(class_332 graphics, class_9779 deltaTracker) { throw new AssertionError(); }
    @Shadow private void method_55805(class_332 graphics, class_9779 deltaTracker) { throw new AssertionError(); }
    @Shadow private void method_56136(class_332 graphics, class_9779 deltaTracker) { throw new AssertionError(); }
    @Shadow private void method_1765(class_332 graphics, class_9779 deltaTracker) { throw new AssertionError(); }
    @Shadow private void method_55799(class_332 graphics, class_9779 deltaTracker) { throw new AssertionError(); }
    @Shadow private void method_1766(class_332 graphics, class_9779 deltaTracker) { throw new AssertionError(); }
    @Shadow private void method_55803(class_332 graphics, class_9779 deltaTracker) { throw new AssertionError(); }
    @Shadow private void method_55800(class_332 graphics, class_9779 deltaTracker) { throw new AssertionError(); }
    @Shadow private void method_55801(class_332 graphics, class_9779 deltaTracker) { throw new AssertionError(); }
    @Shadow private void method_55802(class_332 graphics, class_9779 deltaTracker) { throw new AssertionError(); }
    @Shadow private void method_55804(class_332 graphics, class_9779 deltaTracker) { throw new AssertionError(); }
    @Shadow public void method_39192(class_332 graphics, class_9779 deltaTracker) { throw new AssertionError(); }

    @Inject(method = "<init>", at = @At("RETURN"))
    private void gemini$buildGuiLayers(class_310 minecraft, CallbackInfo callback) {
        // A LinkedHashMap keeps the order of the puts below, so build receives the layers in
        // exactly this sequence; a repeated key would replace its value but keep its first
        // position.
        Map<class_2960, class_9080.class_9081> defaults = new LinkedHashMap<>();
        defaults.put(GeminiGuiLayers.CAMERA_OVERLAYS, gemini$hidden(this::method_55798));
        defaults.put(GeminiGuiLayers.CROSSHAIR, gemini$hidden(this::method_1736));
        defaults.put(GeminiGuiLayers.HOTBAR, gemini$hidden(this::method_55805));
        defaults.put(GeminiGuiLayers.EXPERIENCE_LEVEL, gemini$hidden(this::method_56136));
        defaults.put(GeminiGuiLayers.EFFECTS, gemini$hidden(this::method_1765));
        // This is a lambda because the render call on field_2030 takes only graphics, so
        // deltaTracker is dropped.
        defaults.put(GeminiGuiLayers.BOSS_OVERLAY, gemini$hidden((graphics, deltaTracker) -> field_2030.method_1796(graphics)));
        // This is the only layer not passed through gemini$hidden, so it keeps rendering when
        // field_1842 is true.
        defaults.put(GeminiGuiLayers.SLEEP_OVERLAY, (class_9080.class_9081) this::method_55799);
        defaults.put(GeminiGuiLayers.DEMO_OVERLAY, gemini$hidden(this::method_1766));
        // The lambda draws only when field_2026.method_53536() returns true, on top of the
        // hidden-state check the wrapper adds.
        defaults.put(GeminiGuiLayers.DEBUG_OVERLAY, gemini$hidden((graphics, deltaTracker) -> {
            if (field_2026.method_53536()) {
                field_2026.method_1846(graphics);
            }
        }));
        defaults.put(GeminiGuiLayers.SCOREBOARD_SIDEBAR, gemini$hidden(this::method_55803));
        defaults.put(GeminiGuiLayers.OVERLAY_MESSAGE, gemini$hidden(this::method_55800));
        defaults.put(GeminiGuiLayers.TITLE, gemini$hidden(this::method_55801));
        defaults.put(GeminiGuiLayers.CHAT, gemini$hidden(this::method_55802));
        defaults.put(GeminiGuiLayers.TAB_LIST, gemini$hidden(this::method_55804));
        defaults.put(GeminiGuiLayers.SUBTITLE_OVERLAY, gemini$hidden((graphics, deltaTracker) -> field_2027.method_1957(graphics)));
        defaults.put(GeminiGuiLayers.SAVING_INDICATOR, gemini$hidden(this::method_39192));
        // The injection runs at RETURN, so this assignment overwrites the value the original
        // constructor stored in field_47847.
        field_47847 = GeminiGuiLayerRuntime.build(defaults);
    }

    // Wraps a layer so it is skipped while the HUD is hidden.
    @Unique
    private class_9080.class_9081 gemini$hidden(class_9080.class_9081 layer) {
        // The flag is read on every render call rather than when the wrapper is built, so toggling
        // it takes effect on the next render call without rebuilding the layers.
        return (graphics, deltaTracker) -> {
            if (!field_2035.field_1690.field_1842) {
                layer.render(graphics, deltaTracker);
            }
        };
    }
}

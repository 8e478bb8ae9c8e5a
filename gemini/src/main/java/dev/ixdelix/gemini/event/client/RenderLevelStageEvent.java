/*
 * Carries a class_761, class_4587, class_4184, class_4604, a partial tick and a Stage value for
 * handlers at one point of the pass. One class serves every stage, so handlers filter on getStage.
 * The object references are null-checked, and the float is stored as given.
 */
package dev.ixdelix.gemini.event.client;

import dev.ixdelix.gemini.event.GeminiEvent;

import java.util.Objects;

import net.minecraft.class_4184;
import net.minecraft.class_4587;
import net.minecraft.class_4604;
import net.minecraft.class_761;

public class RenderLevelStageEvent extends GeminiEvent {
    private final class_761 levelRenderer;
    private final class_4587 poseStack;
    private final class_4184 camera;
    private final class_4604 frustum;
    /**
     * A primitive float that is not null-checked or range-checked, so any value the caller passes,
     * including NaN, is kept.
     */
    private final float partialTick;
    private final Stage stage;

    /**
     * Declaration order fixes each constant's ordinal and compareTo result. Inserting a constant
     * in the middle shifts the ordinals of every later one.
     */
    public enum Stage {
        AFTER_SKY,
        AFTER_SOLID_BLOCKS,
        AFTER_CUTOUT_MIPPED_BLOCKS_BLOCKS,
        AFTER_CUTOUT_BLOCKS,
        AFTER_ENTITIES,
        AFTER_BLOCK_ENTITIES,
        AFTER_TRANSLUCENT_BLOCKS,
        AFTER_TRIPWIRE_BLOCKS,
        AFTER_PARTICLES,
        AFTER_WEATHER,
        AFTER_LEVEL
    }

    /**
     * stage is checked last, so with several nulls the error names the earliest failing argument
     * in this order.
     */
    public RenderLevelStageEvent(class_761 levelRenderer, class_4587 poseStack, class_4184 camera, class_4604 frustum, float partialTick, Stage stage) {
        this.levelRenderer = Objects.requireNonNull(levelRenderer, "levelRenderer");
        this.poseStack = Objects.requireNonNull(poseStack, "poseStack");
        this.camera = Objects.requireNonNull(camera, "camera");
        this.frustum = Objects.requireNonNull(frustum, "frustum");
        this.partialTick = partialTick;
        this.stage = Objects.requireNonNull(stage, "stage");
    }

    public class_761 getLevelRenderer() {
        return levelRenderer;
    }

    public class_4587 getPoseStack() {
        return poseStack;
    }

    public class_4184 getCamera() {
        return camera;
    }

    public class_4604 getFrustum() {
        return frustum;
    }

    public float getPartialTick() {
        return partialTick;
    }

    public Stage getStage() {
        return stage;
    }
}

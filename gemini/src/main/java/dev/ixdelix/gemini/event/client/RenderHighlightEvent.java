/*
 * Packages a class_761, class_4184, class_239 target, class_9779, class_4587 and class_4597 for
 * handlers, all null-checked. Block and Entity differ only in the target type their constructors
 * accept and return through a narrowed getTarget. Only Block is marked cancelable.
 */
package dev.ixdelix.gemini.event.client;

import dev.ixdelix.gemini.event.Cancelable;
import dev.ixdelix.gemini.event.GeminiEvent;

import java.util.Objects;

import net.minecraft.class_239;
import net.minecraft.class_3965;
import net.minecraft.class_3966;
import net.minecraft.class_4184;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_761;
import net.minecraft.class_9779;

public abstract class RenderHighlightEvent extends GeminiEvent {
    private final class_761 levelRenderer;
    private final class_4184 camera;
    /**
     * Stored as the common class_239 type. Each subclass constructor limits what can arrive here,
     * which is what lets the getTarget overrides cast.
     */
    private final class_239 target;
    private final class_9779 deltaTracker;
    private final class_4587 poseStack;
    private final class_4597 multiBufferSource;

    /**
     * Protected so only the nested subclasses can build it, which keeps every target matched to
     * its subclass's expected type.
     */
    protected RenderHighlightEvent(class_761 levelRenderer, class_4184 camera, class_239 target, class_9779 deltaTracker, class_4587 poseStack, class_4597 multiBufferSource) {
        this.levelRenderer = Objects.requireNonNull(levelRenderer, "levelRenderer");
        this.camera = Objects.requireNonNull(camera, "camera");
        this.target = Objects.requireNonNull(target, "target");
        this.deltaTracker = Objects.requireNonNull(deltaTracker, "deltaTracker");
        this.poseStack = Objects.requireNonNull(poseStack, "poseStack");
        this.multiBufferSource = Objects.requireNonNull(multiBufferSource, "multiBufferSource");
    }

    public class_761 getLevelRenderer() {
        return levelRenderer;
    }

    public class_4184 getCamera() {
        return camera;
    }

    public class_239 getTarget() {
        return target;
    }

    public class_9779 getDeltaTracker() {
        return deltaTracker;
    }

    public class_4587 getPoseStack() {
        return poseStack;
    }

    public class_4597 getMultiBufferSource() {
        return multiBufferSource;
    }

    @Cancelable
    public static final class Block extends RenderHighlightEvent {
        public Block(class_761 levelRenderer, class_4184 camera, class_3965 target, class_9779 deltaTracker, class_4587 poseStack, class_4597 multiBufferSource) {
            super(levelRenderer, camera, target, deltaTracker, poseStack, multiBufferSource);
        }

        @Override
        public class_3965 getTarget() {
            // This cast cannot fail, because the only constructor accepts a class_3965 and the
            // field is final.
            return (class_3965) super.getTarget();
        }
    }

    public static final class Entity extends RenderHighlightEvent {
        public Entity(class_761 levelRenderer, class_4184 camera, class_3966 target, class_9779 deltaTracker, class_4587 poseStack, class_4597 multiBufferSource) {
            super(levelRenderer, camera, target, deltaTracker, poseStack, multiBufferSource);
        }

        @Override
        public class_3966 getTarget() {
            // The constructor takes only a class_3966, so this cast always matches.
            return (class_3966) super.getTarget();
        }
    }
}

/*
 * The events of one tooltip draw, each carrying the stack the tooltip belongs to (the empty stack
 * for tooltips not drawn for an item). GatherComponents hands out the live element list before it
 * is turned into components, Pre the components, position, font and positioner before anything
 * is drawn, and Color the background and border colours the box is filled with. Only
 * GatherComponents and Pre are cancelable; canceling either one draws no tooltip.
 */
package dev.ixdelix.gemini.event.client;

import com.mojang.datafixers.util.Either;

import dev.ixdelix.gemini.event.Cancelable;
import dev.ixdelix.gemini.event.GeminiEvent;

import java.util.List;
import java.util.Objects;

import net.minecraft.class_1799;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_5348;
import net.minecraft.class_5632;
import net.minecraft.class_5684;
import net.minecraft.class_8000;

/**
 * Abstract, so it is only posted through one of the nested events; requireNonNull makes a null
 * stack fail at construction, which is why tooltips without an item must pass the empty stack.
 */
public abstract class RenderTooltipEvent extends GeminiEvent {
    private final class_1799 itemStack;

    protected RenderTooltipEvent(class_1799 itemStack) {
        this.itemStack = Objects.requireNonNull(itemStack, "itemStack");
    }

    public class_1799 getItemStack() {
        return itemStack;
    }

    @Cancelable
    public static class GatherComponents extends RenderTooltipEvent {
        private final int screenWidth;
        private final int screenHeight;
        /**
         * Each entry holds either a class_5348 on the left or a class_5632 on the right; the list
         * is stored as given, not copied, so listener edits reach the code that posted the event.
         */
        private final List<Either<class_5348, class_5632>> tooltipElements;
        private final int maxWidth;

        /**
         * Only the stack and the element list are null-checked; screen size and max width are kept
         * as passed, with no range check.
         */
        public GatherComponents(class_1799 itemStack, int screenWidth, int screenHeight, List<Either<class_5348, class_5632>> tooltipElements, int maxWidth) {
            super(itemStack);
            this.screenWidth = screenWidth;
            this.screenHeight = screenHeight;
            this.tooltipElements = Objects.requireNonNull(tooltipElements, "tooltipElements");
            this.maxWidth = maxWidth;
        }

        public int getScreenWidth() {
            return screenWidth;
        }

        public int getScreenHeight() {
            return screenHeight;
        }

        /**
         * Returns the caller's own list, so listeners add, remove or reorder the text and image
         * elements the tooltip is built from.
         */
        public List<Either<class_5348, class_5632>> getTooltipElements() {
            return tooltipElements;
        }

        public int getMaxWidth() {
            return maxWidth;
        }
    }

    @Cancelable
    public static class Pre extends RenderTooltipEvent {
        private final class_332 graphics;
        private final int screenWidth;
        private final int screenHeight;
        /**
         * Stored and returned without copying, so listeners can edit the component list in place
         * even though no setter replaces it.
         */
        private final List<class_5684> components;
        /**
         * Position, font and positioner are the only settable fields; graphics, screen size and
         * the component list stay fixed for the event's life.
         */
        private int x;
        private int y;
        private class_327 font;
        private class_8000 tooltipPositioner;

        /**
         * Graphics, font, components and positioner must be non-null; x and y may be any int,
         * including off-screen values.
         */
        public Pre(class_1799 itemStack, class_332 graphics, int x, int y, int screenWidth, int screenHeight, class_327 font, List<class_5684> components, class_8000 tooltipPositioner) {
            super(itemStack);
            this.graphics = Objects.requireNonNull(graphics, "graphics");
            this.x = x;
            this.y = y;
            this.screenWidth = screenWidth;
            this.screenHeight = screenHeight;
            this.font = Objects.requireNonNull(font, "font");
            this.components = Objects.requireNonNull(components, "components");
            this.tooltipPositioner = Objects.requireNonNull(tooltipPositioner, "tooltipPositioner");
        }

        public class_332 getGraphics() {
            return graphics;
        }

        public int getScreenWidth() {
            return screenWidth;
        }

        public int getScreenHeight() {
            return screenHeight;
        }

        public List<class_5684> getComponents() {
            return components;
        }

        public int getX() {
            return x;
        }

        /**
         * No clamping to the screen size; getX returns exactly the last value set.
         */
        public void setX(int x) {
            this.x = x;
        }

        public int getY() {
            return y;
        }

        public void setY(int y) {
            this.y = y;
        }

        public class_327 getFont() {
            return font;
        }

        /**
         * Rejects null so that getFont never returns null after any listener has run.
         */
        public void setFont(class_327 font) {
            this.font = Objects.requireNonNull(font, "font");
        }

        public class_8000 getTooltipPositioner() {
            return tooltipPositioner;
        }

        /**
         * Same non-null rule as the constructor, so getTooltipPositioner never returns null.
         */
        public void setTooltipPositioner(class_8000 tooltipPositioner) {
            this.tooltipPositioner = Objects.requireNonNull(tooltipPositioner, "tooltipPositioner");
        }
    }

    /**
     * One background colour starts both the top and the bottom of the background gradient; the
     * original colours stay readable after listeners replace them.
     */
    public static class Color extends RenderTooltipEvent {
        private final class_332 graphics;
        private final int x;
        private final int y;
        private final class_327 font;
        private final List<class_5684> components;
        /**
         * Final and set once, so the getOriginal getters report the constructor's colours whatever
         * setters later listeners call.
         */
        private final int originalBackground;
        private final int originalBorderStart;
        private final int originalBorderEnd;
        /**
         * The current colours start as copies of the originals, with the single background value
         * put into both ends; for example, a background of 5 gives start 5 and end 5, and a later
         * setBackgroundEnd(7) leaves start 5 and end 7.
         */
        private int backgroundStart;
        private int backgroundEnd;
        private int borderStart;
        private int borderEnd;

        /**
         * The parameter order differs from Pre: colours come before the component list, and there
         * is no screen size or positioner.
         */
        public Color(class_1799 itemStack, class_332 graphics, int x, int y, class_327 font, int background, int borderStart, int borderEnd, List<class_5684> components) {
            super(itemStack);
            this.graphics = Objects.requireNonNull(graphics, "graphics");
            this.x = x;
            this.y = y;
            this.font = Objects.requireNonNull(font, "font");
            this.components = Objects.requireNonNull(components, "components");
            this.originalBackground = background;
            this.originalBorderStart = borderStart;
            this.originalBorderEnd = borderEnd;
            this.backgroundStart = background;
            this.backgroundEnd = background;
            this.borderStart = borderStart;
            this.borderEnd = borderEnd;
        }

        public class_332 getGraphics() {
            return graphics;
        }

        public int getX() {
            return x;
        }

        public int getY() {
            return y;
        }

        public class_327 getFont() {
            return font;
        }

        public List<class_5684> getComponents() {
            return components;
        }

        public int getOriginalBackground() {
            return originalBackground;
        }

        public int getOriginalBorderStart() {
            return originalBorderStart;
        }

        public int getOriginalBorderEnd() {
            return originalBorderEnd;
        }

        public int getBackgroundStart() {
            return backgroundStart;
        }

        public int getBackgroundEnd() {
            return backgroundEnd;
        }

        public int getBorderStart() {
            return borderStart;
        }

        public int getBorderEnd() {
            return borderEnd;
        }

        /**
         * Sets both ends to one value, which undoes any earlier separate setBackgroundStart or
         * setBackgroundEnd call.
         */
        public void setBackground(int background) {
            this.backgroundStart = background;
            this.backgroundEnd = background;
        }

        /**
         * Changes only the start, so together with setBackgroundEnd a listener can turn the flat
         * background into a two-colour gradient.
         */
        public void setBackgroundStart(int backgroundStart) {
            this.backgroundStart = backgroundStart;
        }

        public void setBackgroundEnd(int backgroundEnd) {
            this.backgroundEnd = backgroundEnd;
        }

        /**
         * The border ends have no combined setter, so a single border colour needs both
         * setBorderStart and setBorderEnd.
         */
        public void setBorderStart(int borderStart) {
            this.borderStart = borderStart;
        }

        public void setBorderEnd(int borderEnd) {
            this.borderEnd = borderEnd;
        }
    }
}

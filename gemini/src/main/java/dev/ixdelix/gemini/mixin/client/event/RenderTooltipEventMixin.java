/*
 * Takes over tooltip drawing in class_332 so listeners can reshape and restyle tooltips.
 * method_51437 turns text lines and an optional image into a mixed element list, posts
 * GatherComponents, converts the result into class_5684 components and forwards them to
 * method_51435. gemini$renderTooltip intercepts that call: it posts Pre, measures and positions
 * the box, posts Color, then draws the background, text and images itself. When an item stack is
 * being drawn, it travels between these steps in a thread-local that is set at the start of
 * method_51446 and cleared at its end.
 */
package dev.ixdelix.gemini.mixin.client.event;

import com.mojang.datafixers.util.Either;

import dev.ixdelix.gemini.event.GeminiEvents;
import dev.ixdelix.gemini.event.client.RenderTooltipEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_2583;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_5348;
import net.minecraft.class_5481;
import net.minecraft.class_5632;
import net.minecraft.class_5684;
import net.minecraft.class_8000;
import net.minecraft.class_8001;

import org.joml.Vector2ic;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_332.class)
public abstract class RenderTooltipEventMixin {
    @Shadow
    private void method_51435(class_327 font, List<class_5684> components, int x, int y, class_8000 positioner) {
        throw new AssertionError();
    }

    /**
     * These are the starting colors handed to each Color event; listeners may replace them before
     * the background is drawn.
     */
    @Unique private static final int GEMINI$BACKGROUND_COLOR = -267386864;
    @Unique private static final int GEMINI$BORDER_COLOR_START = 1347420415;
    @Unique private static final int GEMINI$BORDER_COLOR_END = 1344798847;
    /**
     * The value is thread-local, so a stack captured on one thread is never seen by another, and
     * it is set only for the span of a method_51446 call.
     */
    @Unique private static final ThreadLocal<class_1799> GEMINI$TOOLTIP_STACK = new ThreadLocal<>();

    @Inject(method = "method_51446(Lnet/minecraft/class_327;Lnet/minecraft/class_1799;II)V", at = @At("HEAD"))
    private void gemini$captureTooltipStack(
        class_327 font,
        class_1799 stack,
        int x,
        int y,
        CallbackInfo callback
    ) {
        GEMINI$TOOLTIP_STACK.set(stack);
    }

    @Inject(method = "method_51446(Lnet/minecraft/class_327;Lnet/minecraft/class_1799;II)V", at = @At("RETURN"))
    private void gemini$clearTooltipStack(
        class_327 font,
        class_1799 stack,
        int x,
        int y,
        CallbackInfo callback
    ) {
        // Calling remove leaves the thread holding no reference to the stack, so tooltips drawn
        // outside method_51446 get the fallback from gemini$tooltipStack.
        GEMINI$TOOLTIP_STACK.remove();
    }

    @Inject(
        method = "method_51437(Lnet/minecraft/class_327;Ljava/util/List;Ljava/util/Optional;II)V",
        at = @At("HEAD"),
        cancellable = true
    )
    private void gemini$gatherTooltipComponents(
        class_327 font,
        List<class_2561> lines,
        Optional<class_5632> image,
        int x,
        int y,
        CallbackInfo callback
    ) {
        // With null arguments the injector steps aside and the original method_51437 runs
        // unchanged.
        if (font == null || lines == null) {
            return;
        }

        List<Either<class_5348, class_5632>> elements = new ArrayList<>(lines.size() + 1);
        for (class_2561 line : lines) {
            if (line != null) {
                elements.add(Either.left(line));
            }
        }
        if (image != null) {
            image.filter(component -> component != null)
                .ifPresent(component -> elements.add(elements.isEmpty() ? 0 : 1, Either.right(component)));
        }

        RenderTooltipEvent.GatherComponents event = new RenderTooltipEvent.GatherComponents(
            gemini$tooltipStack(),
            ((class_332) (Object) this).method_51421(),
            ((class_332) (Object) this).method_51443(),
            elements,
            0
        );
        // A cancelled event means no tooltip is drawn, because the original method is cancelled as
        // well.
        GeminiEvents.post(event);
        if (event.isCanceled()) {
            callback.cancel();
            return;
        }

        // Text elements go through gemini$createTextComponent and image elements through
        // class_5684.method_32663. Nulls are filtered both before and after mapping, so listeners
        // may leave null entries in the list.
        List<class_5684> components = event.getTooltipElements()
            .stream()
            .filter(element -> element != null)
            .map(element -> element.map(
                RenderTooltipEventMixin::gemini$createTextComponent,
                class_5684::method_32663
            ))
            .filter(component -> component != null)
            .toList();

        // This call re-enters the class through gemini$renderTooltip below, which does the
        // drawing. Cancelling afterwards stops the original method_51437 body from drawing the
        // tooltip a second time.
        method_51435(font, components, x, y, class_8001.field_41687);
        callback.cancel();
    }

    @Inject(method = "method_51435", at = @At("HEAD"), cancellable = true)
    private void gemini$renderTooltip(
        class_327 font,
        List<class_5684> components,
        int x,
        int y,
        class_8000 positioner,
        CallbackInfo callback
    ) {
        // Null or empty input falls through to the original method_51435 without posting Pre.
        if (
            font == null
                || components == null
                || components.isEmpty()
                || positioner == null
        ) {
            return;
        }

        RenderTooltipEvent.Pre pre = new RenderTooltipEvent.Pre(
            gemini$tooltipStack(),
            (class_332) (Object) this,
            x,
            y,
            ((class_332) (Object) this).method_51421(),
            ((class_332) (Object) this).method_51443(),
            font,
            components,
            positioner
        );
        GeminiEvents.post(pre);
        if (pre.isCanceled()) {
            callback.cancel();
            return;
        }

        int width = 0;
        // A lone component starts the height at -2, and each component then adds its own height:
        // two components of height 10 give 20, while a single one of height 10 gives 8.
        int height = components.size() == 1 ? -2 : 0;
        for (class_5684 component : components) {
            if (component == null) {
                continue;
            }
            // Width is the widest component, measured with the font taken from Pre, which a
            // listener may have replaced.
            width = Math.max(width, component.method_32664(pre.getFont()));
            height += component.method_32661();
        }

        int tooltipWidth = width;
        int tooltipHeight = height;
        Vector2ic positioned = pre.getTooltipPositioner().method_47944(
            pre.getScreenWidth(),
            pre.getScreenHeight(),
            pre.getX(),
            pre.getY(),
            tooltipWidth,
            tooltipHeight
        );
        // The method returns before anything is pushed and without cancelling, so when the
        // position is null the original method_51435 draws the tooltip instead.
        if (positioned == null) {
            return;
        }

        int tooltipX = positioned.x();
        int tooltipY = positioned.y();

        class_332 graphics = (class_332) (Object) this;
        // The matrix is pushed here and popped after both draw passes, so the z translation below
        // does not leak into later drawing.
        graphics.method_51448().method_22903();

        RenderTooltipEvent.Color color = new RenderTooltipEvent.Color(
            pre.getItemStack(),
            graphics,
            tooltipX,
            tooltipY,
            pre.getFont(),
            GEMINI$BACKGROUND_COLOR,
            GEMINI$BORDER_COLOR_START,
            GEMINI$BORDER_COLOR_END,
            components
        );
        // Color is posted after positioning, so listeners see the final tooltipX and tooltipY; the
        // background then reads its colors back from this event.
        GeminiEvents.post(color);

        graphics.method_51741(
            () -> gemini$renderTooltipBackground(
                graphics,
                tooltipX,
                tooltipY,
                tooltipWidth,
                tooltipHeight,
                400,
                color
            )
        );
        // Everything drawn after this line is shifted by 400 along the third axis, the same z
        // value the background rectangles use.
        graphics.method_51448().method_46416(0.0F, 0.0F, 400.0F);

        // In the text pass each component draws with the pushed matrix and the graphics'
        // method_51450 result, and y advances by its height plus 2 after index 0. Heights 10 and
        // 10 at tooltipY 50 put the lines at 50 and 62. A null entry at index 0 still uses up the
        // extra gap.
        int textY = tooltipY;
        for (int index = 0; index < components.size(); index++) {
            class_5684 component = components.get(index);
            if (component == null) {
                continue;
            }
            component.method_32665(
                pre.getFont(),
                tooltipX,
                textY,
                graphics.method_51448().method_23760().method_23761(),
                graphics.method_51450()
            );
            textY += component.method_32661() + (index == 0 ? 2 : 0);
        }

        // The image pass repeats the same y stepping, so images line up with the text rows drawn
        // above.
        int imageY = tooltipY;
        for (int index = 0; index < components.size(); index++) {
            class_5684 component = components.get(index);
            if (component != null) {
                component.method_32666(pre.getFont(), tooltipX, imageY, graphics);
                imageY += component.method_32661() + (index == 0 ? 2 : 0);
            }
        }

        graphics.method_51448().method_22909();
        // The call is always cancelled here, so the original method_51435 never draws once this
        // path has run.
        callback.cancel();
    }

    @Unique
    private static class_1799 gemini$tooltipStack() {
        // Outside method_51446 no stack has been captured, so events receive class_1799.field_8037
        // instead of null.
        class_1799 stack = GEMINI$TOOLTIP_STACK.get();
        return stack == null ? class_1799.field_8037 : stack;
    }

    @Unique
    private static class_5684 gemini$createTextComponent(class_5348 text) {
        // Any other class_5348 keeps only its getString text, restyled with
        // class_2583.field_24360, so its own styling is not carried over.
        if (text instanceof class_2561 component) {
            return class_5684.method_32662(component.method_30937());
        }
        return class_5684.method_32662(class_5481.method_30747(text.getString(), class_2583.field_24360));
    }

    @Unique
    private static void gemini$renderTooltipBackground(
        class_332 graphics,
        int x,
        int y,
        int width,
        int height,
        int z,
        RenderTooltipEvent.Color color
    ) {
        // The fill extends 3 pixels beyond the content on each side, with one-pixel strips just
        // outside that: x 10 with width 100 gives a body from 7 to 113.
        int left = x - 3;
        int top = y - 3;
        int outerWidth = width + 6;
        int outerHeight = height + 6;

        // The order matters: the body and the outer strips use the background colors first, and
        // the border gradients and lines are then painted over the body's outermost pixels.
        graphics.method_51737(left, top - 1, left + outerWidth, top, z, color.getBackgroundStart());
        graphics.method_51737(left, top + outerHeight, left + outerWidth, top + outerHeight + 1, z, color.getBackgroundEnd());
        graphics.method_51737(left, top, left + outerWidth, top + outerHeight, z, color.getBackgroundStart());
        graphics.method_51737(left - 1, top, left, top + outerHeight, z, color.getBackgroundStart());
        graphics.method_51737(left + outerWidth, top, left + outerWidth + 1, top + outerHeight, z, color.getBackgroundEnd());

        // The side borders start one row down and span outerHeight minus 2, which leaves the top
        // and bottom rows to the horizontal border lines drawn last.
        int frameHeight = outerHeight - 2;
        graphics.method_33284(left, top + 1, left + 1, top + 1 + frameHeight, z, color.getBorderStart(), color.getBorderEnd());
        graphics.method_33284(
            left + outerWidth - 1,
            top + 1,
            left + outerWidth,
            top + 1 + frameHeight,
            z,
            color.getBorderStart(),
            color.getBorderEnd()
        );
        graphics.method_51737(left, top, left + outerWidth, top + 1, z, color.getBorderStart());
        graphics.method_51737(left, top + outerHeight - 1, left + outerWidth, top + outerHeight, z, color.getBorderEnd());
    }
}

/* Stand-in for Minecraft's draw context (class_332): draw calls do nothing. */
package net.minecraft;

public class class_332 {
    private final class_4587 matrices = new class_4587();
    private final class_4597.class_4598 vertexConsumers = new class_4597.class_4598();

    /** getScaledWindowWidth: the stand-in window is 320 x 240 */
    public int method_51421() {
        return 320;
    }

    /** getScaledWindowHeight */
    public int method_51443() {
        return 240;
    }

    /** getMatrices */
    public class_4587 method_51448() {
        return this.matrices;
    }

    /** getVertexConsumers */
    public class_4597.class_4598 method_51450() {
        return this.vertexConsumers;
    }

    /** draw(Runnable): runs the drawing */
    public void method_51741(Runnable drawCallback) {
        drawCallback.run();
    }

    /** fill with z */
    public void method_51737(int x1, int y1, int x2, int y2, int z, int color) {
    }

    /** fillGradient with z */
    public void method_33284(int startX, int startY, int endX, int endY, int z, int colorStart, int colorEnd) {
    }

    /** draw: flushes pending draws */
    public void method_51452() {
    }

    /** drawGuiTexture */
    public void method_52706(class_2960 sprite, int x, int y, int width, int height) {
    }

    /** drawItem */
    public void method_51445(class_1799 stack, int x, int y) {
    }

    /** setShaderColor */
    public void method_51422(float red, float green, float blue, float alpha) {
    }

    /** drawTooltip */
    public void method_51438(class_327 renderer, class_2561 text, int x, int y) {
    }

    /** fill */
    public void method_25294(int x1, int y1, int x2, int y2, int color) {
    }

    /** drawCenteredTextWithShadow */
    public void method_27534(class_327 renderer, class_2561 text, int centerX, int y, int color) {
    }

    /** drawText(text) */
    public int method_51439(class_327 renderer, class_2561 text, int x, int y, int color, boolean shadow) {
        return x;
    }

    /** drawText(string) */
    public int method_51433(class_327 renderer, String text, int x, int y, int color, boolean shadow) {
        return x;
    }
}

/* Stand-in for Minecraft's clickable widget (class_339): position, size, message, active and visible flags; a
   click inside an active, visible widget runs its onClick. */
package net.minecraft;

/**
 * Keeps bounds and flags; render refreshes the hover state, and a click inside an active, visible
 * widget calls onClick.
 */
public abstract class class_339 implements class_4068, class_364, class_6379 {
    /** active */
    public boolean field_22763 = true;
    /** visible */
    public boolean field_22764 = true;
    private int x;
    private int y;
    private final int width;
    private final int height;
    private class_2561 message;
    private boolean hovered;

    protected class_339(int x, int y, int width, int height, class_2561 message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    /** getX */
    public int method_46426() {
        return this.x;
    }

    /** getY */
    public int method_46427() {
        return this.y;
    }

    /** setY */
    public void method_46419(int y) {
        this.y = y;
    }

    /** getMessage */
    public class_2561 method_25369() {
        return this.message;
    }

    /** setMessage */
    public void method_25355(class_2561 message) {
        this.message = message;
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        if (this.field_22764) {
            this.hovered = mouseX >= this.x && mouseY >= this.y && mouseX < this.x + this.width && mouseY < this.y + this.height;
            this.method_48579(context, mouseX, mouseY, delta);
        }
    }

    /** renderWidget */
    protected void method_48579(class_332 context, int mouseX, int mouseY, float delta) {
    }

    /** isHovered: as of the last render */
    public boolean method_49606() {
        return this.hovered;
    }

    /** isMouseOver */
    public boolean method_25405(double mouseX, double mouseY) {
        return this.field_22763 && this.field_22764 && mouseX >= this.x && mouseY >= this.y && mouseX < this.x + this.width && mouseY < this.y + this.height;
    }

    /** mouseClicked */
    public boolean method_25402(double mouseX, double mouseY, int button) {
        // Any button counts here, unlike Minecraft, which takes only the left button and plays a
        // click sound first.
        if (!this.field_22763 || !this.field_22764 || mouseX < this.x || mouseY < this.y || mouseX >= this.x + this.width || mouseY >= this.y + this.height) {
            return false;
        }
        this.method_25348(mouseX, mouseY);
        return true;
    }

    /** onClick */
    public void method_25348(double mouseX, double mouseY) {
    }
}

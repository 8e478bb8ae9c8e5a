/* Stand-in for Minecraft's container screen (class_465): its screen handler and background size; init centres the
   background (field_2776, field_2800). No drawing. */
package net.minecraft;

public abstract class class_465<T extends class_1703> extends class_437 implements class_3936<T> {
    /** handler */
    protected final T field_2797;
    /** backgroundWidth */
    protected int field_2792 = 176;
    /** backgroundHeight */
    protected int field_2779 = 166;
    /** x */
    protected int field_2776;
    /** y */
    protected int field_2800;

    protected class_465(T handler, class_2561 title) {
        super(title);
        this.field_2797 = handler;
    }

    @Override
    protected void method_25426() {
        this.field_2776 = (this.field_22789 - this.field_2792) / 2;
        this.field_2800 = (this.field_22790 - this.field_2779) / 2;
    }

    /** getScreenHandler */
    public T method_17577() {
        return this.field_2797;
    }
}

/* Stand-in for Minecraft's screen (class_437): title, size and init; no drawing. */
package net.minecraft;

import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents;

import java.util.ArrayList;
import java.util.List;

public abstract class class_437 {
    protected final class_2561 field_22785;
    protected class_310 field_22787;
    public int field_22789;
    public int field_22790;
    /** textRenderer */
    protected class_327 field_22793;
    private final List<class_364> children = new ArrayList<>();
    private final List<class_4068> drawables = new ArrayList<>();

    protected class_437(class_2561 title) {
        this.field_22785 = title;
    }

    /** hasShiftDown: the stand-in has no keyboard, so never */
    public static boolean method_25442() {
        return false;
    }

    /** getTitle */
    public class_2561 method_25440() {
        return this.field_22785;
    }

    /** init(client, width, height): sizes the screen, gives it new per-screen events and calls init() */
    public final void method_25423(class_310 client, int width, int height) {
        ScreenEvents.forget(this);
        this.field_22787 = client;
        this.field_22789 = width;
        this.field_22790 = height;
        this.field_22793 = client.field_1772;
        ScreenEvents.BEFORE_INIT.invoker().beforeInit(client, this, width, height);
        this.method_41843();
        ScreenEvents.AFTER_INIT.invoker().afterInit(client, this, width, height);
    }

    /** clearAndInit: drops the widgets and builds them again */
    protected void method_41843() {
        this.children.clear();
        this.drawables.clear();
        this.method_25426();
    }

    /** addDrawableChild */
    protected <T extends class_364 & class_4068 & class_6379> T method_37063(T widget) {
        this.children.add(widget);
        this.drawables.add(widget);
        return widget;
    }

    /** children */
    public List<? extends class_364> method_25396() {
        return this.children;
    }

    /** render: draws the widgets */
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        for (class_4068 drawable : this.drawables) {
            drawable.method_25394(context, mouseX, mouseY, delta);
        }
    }

    /** renderBackground */
    public void method_25420(class_332 context, int mouseX, int mouseY, float delta) {
    }

    /** mouseScrolled */
    public boolean method_25401(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) {
        return false;
    }

    /** shouldPause */
    public boolean method_25421() {
        return true;
    }

    /** init */
    protected void method_25426() {
    }

    /** removed */
    public void method_25432() {
    }

    /** close: shows no screen */
    public void method_25419() {
        this.field_22787.method_1507(null);
    }
}

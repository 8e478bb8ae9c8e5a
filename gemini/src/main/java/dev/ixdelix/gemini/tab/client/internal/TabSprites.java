/*
 * Maps a tab placement to frame size, per-slot offsets and sprite names, and draws one tab's frame
 * and icon at a given origin.
 */
package dev.ixdelix.gemini.tab.client.internal;

import dev.ixdelix.gemini.Gemini;
import dev.ixdelix.gemini.tab.TabPlacement;

import net.minecraft.class_2960;
import net.minecraft.class_332;

record TabSprites(TabPlacement placement) {
    private static final String[] STATES = {"des_0", "des_1", "des_2", "sel_0", "sel_1", "sel_2"};

    int width() {
        return this.placement.width();
    }

    int height() {
        return this.placement.height();
    }

    void draw(class_332 graphics, int x, int y, boolean selected, int slot) {
        // Slot 0 uses the first state and every other slot the second, and selection moves to the
        // sel_ row. For example, slot 2 selected picks index 4, sel_1, under the up folder for
        // ABOVE.
        int state = slot == 0 ? 0 : 1;
        if (selected) {
            state += 3;
        }
        class_2960 sprite = Gemini.id(this.folder() + "/" + STATES[state]);
        graphics.method_52706(sprite, x, y, this.width(), this.height());
    }

    void drawIcon(class_332 graphics, int x, int y, IconRenderer renderer) {
        int iconX = x;
        int iconY = y;
        switch (this.placement) {
            case ABOVE -> {
                iconX += 6;
                iconY += 9;
            }
            case BELOW -> {
                iconX += 6;
                iconY += 6;
            }
            case LEFT -> {
                iconX += 10;
                iconY += 5;
            }
            case RIGHT -> {
                iconX += 6;
                iconY += 5;
            }
        }
        renderer.render(graphics, iconX, iconY);
    }

    int x(int slot) {
        return switch (this.placement) {
            // Along the top or bottom, tabs sit one frame width apart, so slot 2 starts 2 widths
            // from the origin. On the left or right, x stays fixed and y steps instead.
            case ABOVE, BELOW -> this.width() * slot;
            case LEFT -> -this.width() + 4;
            case RIGHT -> -4;
        };
    }

    int y(int slot) {
        return switch (this.placement) {
            // ABOVE puts the frame's bottom edge 4 pixels below the gui top, so the tab overlaps
            // the gui by 4 pixels.
            case ABOVE -> -this.height() + 4;
            case BELOW -> -4;
            case LEFT, RIGHT -> this.height() * slot;
        };
    }

    private String folder() {
        return switch (this.placement) {
            case ABOVE -> "up";
            case BELOW -> "bottom";
            case LEFT -> "left";
            case RIGHT -> "right";
        };
    }

    @FunctionalInterface
    interface IconRenderer {
        void render(class_332 graphics, int x, int y);
    }
}

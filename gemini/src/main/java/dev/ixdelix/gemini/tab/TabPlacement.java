/*
 * The side of the container screen that tabs sit on, with the frame size of one tab there: 26 wide
 * and 32 tall above or below the screen, turned on its side to the left or right.
 */
package dev.ixdelix.gemini.tab;

public enum TabPlacement {
    ABOVE(26, 32),
    BELOW(26, 32),
    LEFT(32, 26),
    RIGHT(32, 26);

    private final int width;
    private final int height;

    TabPlacement(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int width() {
        return width;
    }

    public int height() {
        return height;
    }
}

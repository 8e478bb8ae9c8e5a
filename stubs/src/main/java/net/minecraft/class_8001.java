/* Stand-in for Minecraft's hovered tooltip positioner (class_8001): the tooltip goes where the mouse is. */
package net.minecraft;

import org.joml.Vector2i;

public final class class_8001 {
    /** INSTANCE */
    public static final class_8000 field_41687 = (screenWidth, screenHeight, x, y, width, height) -> new Vector2i(x, y);

    private class_8001() {
    }
}

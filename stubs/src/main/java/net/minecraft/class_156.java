/* Stand-in for Minecraft's util (class_156): only the members this mod names. */
package net.minecraft;

import com.google.common.base.Ticker;

public final class class_156 {
    /** TICKER: the system's nanosecond clock */
    public static final Ticker field_37250 = Ticker.systemTicker();

    private class_156() {
    }
}

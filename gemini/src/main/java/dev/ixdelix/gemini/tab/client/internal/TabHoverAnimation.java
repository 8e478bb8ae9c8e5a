/*
 * Per-tab hover fade: a progress value moves linearly toward 1 while hovered and toward 0
 * otherwise, taking 120 ms for the full range, and is then eased with smoothstep into a brightness
 * factor from 1.0 to 1.12.
 */
package dev.ixdelix.gemini.tab.client.internal;

/**
 * Smooth 120 ms hover fade per tab. It lerps a brightness boost between the
 * normal look and the hovered one.
 */
final class TabHoverAnimation {
    private static final long FADE_DURATION_NANOS = 120_000_000L;
    private static final float HOVER_EXTRA_BRIGHTNESS = 0.12F;

    private float progress;
    private long lastUpdateNanos;
    private boolean initialized;

    /** Brightness multiplier for this frame; the hover progress animates toward 1 while hovered. */
    float brightness(boolean hovered, long nowNanos) {
        final float target = hovered ? 1.0F : 0.0F;
        // The first call only records the time, so nothing jumps on the first frame. Equal or
        // earlier timestamps leave the progress unchanged.
        if (!this.initialized) {
            this.initialized = true;
            this.lastUpdateNanos = nowNanos;
        } else if (nowNanos > this.lastUpdateNanos) {
            final float elapsed = (nowNanos - this.lastUpdateNanos) / (float) FADE_DURATION_NANOS;
            if (this.progress < target) {
                this.progress = Math.min(target, this.progress + elapsed);
            } else if (this.progress > target) {
                this.progress = Math.max(target, this.progress - elapsed);
            }
            this.lastUpdateNanos = nowNanos;
        }
        float eased = this.progress * this.progress * (3.0F - 2.0F * this.progress); // smoothstep
        // Example: 60 ms into a hover the progress is 0.5, smoothstep keeps it at 0.5, and the
        // result is 1.06.
        return 1.0F + HOVER_EXTRA_BRIGHTNESS * eased;
    }
}

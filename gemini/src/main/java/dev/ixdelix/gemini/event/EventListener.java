/*
 * Single-method callback that the bus calls with each event a registration matches.
 */
package dev.ixdelix.gemini.event;

/** Stable listener entry point used by the event bus. */
@FunctionalInterface
public interface EventListener {
    void invoke(GeminiEvent event);
}

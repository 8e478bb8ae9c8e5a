/*
 * Three-way outcome stored on events marked with HasResult, starting at DEFAULT.
 */
package dev.ixdelix.gemini.event;

/** Outcome for events that let listeners allow or deny an action. */
public enum EventResult {
    DENY,
    DEFAULT,
    ALLOW
}

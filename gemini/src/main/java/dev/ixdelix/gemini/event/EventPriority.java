/*
 * Priority levels; the bus dispatches them in declaration order, from HIGHEST to LOWEST.
 */
package dev.ixdelix.gemini.event;

/** Execution order for equal event delivery; higher priorities receive events first. */
public enum EventPriority {
    HIGHEST,
    HIGH,
    NORMAL,
    LOW,
    LOWEST
}

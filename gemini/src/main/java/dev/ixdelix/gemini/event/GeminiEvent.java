/*
 * Base state for every bus event: a cancel flag and an EventResult, each guarded by a marker
 * annotation looked up on the runtime class. Because Cancelable and HasResult are @Inherited, a
 * subclass of a marked event gains the same capability without its own annotation.
 */
package dev.ixdelix.gemini.event;

/**
 * Common event state shared by all Gemini events.
 */
public abstract class GeminiEvent {
    private boolean canceled;
    private EventResult result = EventResult.DEFAULT;

    /** @return true when the concrete event can stop normal propagation. */
    public boolean isCancelable() {
        return getClass().isAnnotationPresent(Cancelable.class);
    }

    public boolean isCanceled() {
        return this.canceled;
    }

    /**
     * Clearing the flag is always allowed; only setting it to true on an unmarked event throws.
     */
    public void setCanceled(boolean canceled) {
        if (canceled && !isCancelable()) {
            throw new UnsupportedOperationException("Event is not cancelable: " + getClass().getName());
        }
        this.canceled = canceled;
    }

    /** @return true when the concrete event supports allow/deny/default results. */
    public boolean hasResult() {
        return getClass().isAnnotationPresent(HasResult.class);
    }

    public EventResult getResult() {
        return this.result;
    }

    public void setResult(EventResult result) {
        if (!hasResult()) {
            throw new UnsupportedOperationException("Event does not have a result: " + getClass().getName());
        }
        this.result = result;
    }
}

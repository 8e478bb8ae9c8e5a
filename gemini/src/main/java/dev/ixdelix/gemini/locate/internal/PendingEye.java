/*
 * Lets an object mark and report that a locate is in progress.
 */
package dev.ixdelix.gemini.locate.internal;

public interface PendingEye {
    boolean gemini$isLocating();

    void gemini$setLocating(boolean locating);
}

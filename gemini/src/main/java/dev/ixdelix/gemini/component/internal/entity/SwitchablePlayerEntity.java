/*
 * Interface declaring one no-argument mark method and one boolean query method.
 */
package dev.ixdelix.gemini.component.internal.entity;

public interface SwitchablePlayerEntity {
    void gemini$markAsSwitchingCharacter();

    boolean gemini$isSwitchingCharacter();
}

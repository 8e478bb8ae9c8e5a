/*
 * Stages an integration may declare; SERVER ones run inside COMMON when not on the client.
 */
package dev.ixdelix.gemini.integration;

public enum GeminiIntegrationType {
    COMMON,
    CLIENT,
    SERVER,
    DATA
}

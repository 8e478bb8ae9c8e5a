/*
 * Marker interface; class_465 screens implementing it get tabs, as class_490 screens always do.
 */
package dev.ixdelix.gemini.tab;

public interface TabScreen {
}

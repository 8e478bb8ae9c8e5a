/*
 * Callback run to open a tab, given the current screen and player.
 */
package dev.ixdelix.gemini.tab;

@FunctionalInterface
public interface TabAction {
    void open(TabContext context);
}

/* Stand-in for Minecraft's render tick counter (class_9779). */
package net.minecraft;

@FunctionalInterface
public interface class_9779 {
    /** getTickDelta */
    float method_60637(boolean ignoreFreeze);
}

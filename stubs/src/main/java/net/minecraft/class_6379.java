/* Stand-in for Minecraft's selectable (class_6379): a widget narration can focus. */
package net.minecraft;

public interface class_6379 {
}

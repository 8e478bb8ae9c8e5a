/* Stand-in for Minecraft's data component type (class_9331): an identity that item stacks key their components by. */
package net.minecraft;

public interface class_9331<T> {
}

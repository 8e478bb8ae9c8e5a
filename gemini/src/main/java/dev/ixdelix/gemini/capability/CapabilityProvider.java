/*
 * Single-method lookup that returns the capability for a context, or empty if this provider has
 * none.
 */
package dev.ixdelix.gemini.capability;

import java.util.Optional;

@FunctionalInterface
public interface CapabilityProvider<T, C extends CapabilityContext> {
	Optional<T> find(C context);
}

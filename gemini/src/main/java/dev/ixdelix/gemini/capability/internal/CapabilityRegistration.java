/*
 * Record tying a capability key to the source it applies to, its provider, a priority and an order
 * number that breaks the last tie when lookups are sorted. find calls the provider with the
 * context given, and turns any RuntimeException into a logged error naming the key and source plus
 * an empty Optional, so the exception never reaches the caller.
 */
package dev.ixdelix.gemini.capability.internal;

import dev.ixdelix.gemini.Gemini;
import dev.ixdelix.gemini.capability.CapabilityContext;
import dev.ixdelix.gemini.capability.CapabilityKey;
import dev.ixdelix.gemini.capability.CapabilityPriority;
import dev.ixdelix.gemini.capability.CapabilityProvider;

import java.util.Optional;

public record CapabilityRegistration<T>(
		CapabilityKey<T> key,
		CapabilityRegistryState.Source source,
		CapabilityProvider<T, ? extends CapabilityContext> provider,
		CapabilityPriority priority,
		long order
) {

	public Optional<?> find(CapabilityContext context) {
		try {
			return findTyped(context);
		} catch (RuntimeException exception) {
			Gemini.LOGGER.error("Capability provider {} failed for source {}", this.key.id(), this.source.displayName(), exception);
			return Optional.empty();
		}
	}

	private Optional<?> findTyped(CapabilityContext context) {
		// The cast is unchecked, so a context of a kind the provider does not accept fails only
		// inside the provider, as a ClassCastException that find catches.
		@SuppressWarnings("unchecked")
		CapabilityProvider<T, CapabilityContext> typed = (CapabilityProvider<T, CapabilityContext>) this.provider;
		return typed.find(context);
	}
}

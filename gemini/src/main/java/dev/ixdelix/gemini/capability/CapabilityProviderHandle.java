/*
 * Handle for one registration that passes invalidate, unregister and isRegistered to the registry
 * that created it. The handle does not override equals, so the registry's state recognises it by
 * identity.
 */
package dev.ixdelix.gemini.capability;

import dev.ixdelix.gemini.capability.internal.CapabilityRegistration;

public final class CapabilityProviderHandle {
	private final CapabilityRegistry registry;
	private final CapabilityRegistration<?> registration;

	/**
	 * The constructor is package-private, so callers get handles from CapabilityRegistry.register
	 * and cannot build their own.
	 */
	CapabilityProviderHandle(CapabilityRegistry registry, CapabilityRegistration<?> registration) {
		this.registry = registry;
		this.registration = registration;
	}

	public void invalidate() {
		registry.invalidate(this);
	}

	public boolean unregister() {
		return registry.unregister(this);
	}

	public boolean isRegistered() {
		return registry.isRegistered(this);
	}

	@Override
	public String toString() {
		return "CapabilityProviderHandle[" + registration.key().id() + "]";
	}
}

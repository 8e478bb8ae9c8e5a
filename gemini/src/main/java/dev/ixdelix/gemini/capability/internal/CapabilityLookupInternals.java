/*
 * Picks the registrations whose source matches a context and returns them as a new list in lookup
 * order, with the source's specificity for that context as the primary key.
 */
package dev.ixdelix.gemini.capability.internal;

import dev.ixdelix.gemini.capability.CapabilityContext;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public final class CapabilityLookupInternals {
	private CapabilityLookupInternals() {
	}

	public static List<CapabilityRegistration<?>> order(List<CapabilityRegistration<?>> registrations, CapabilityContext context) {
		// Matches go into a fresh list, so the caller's list is never reordered; with no matches
		// the result is an empty list.
		List<CapabilityRegistration<?>> matches = new ArrayList<>();

		for (CapabilityRegistration<?> registration : registrations) {
			if (registration.source().matches(context)) {
				matches.add(registration);
			}
		}

		// Lowest specificity value first, then highest priority, then earliest registration.
		matches.sort(Comparator
				.comparingInt((CapabilityRegistration<?> candidate) -> candidate.source().specificity(context))
				.thenComparing(Comparator.comparing((CapabilityRegistration<?> candidate) -> candidate.priority()).reversed())
				.thenComparingLong(CapabilityRegistration::order));

		return matches;
	}
}

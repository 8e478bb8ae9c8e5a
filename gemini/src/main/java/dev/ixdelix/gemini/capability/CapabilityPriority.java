/*
 * Provider priority levels, declared from lowest to highest so the ordinal grows with priority.
 */
package dev.ixdelix.gemini.capability;

public enum CapabilityPriority {
	LOWEST,
	LOW,
	NORMAL,
	HIGH,
	HIGHEST
}

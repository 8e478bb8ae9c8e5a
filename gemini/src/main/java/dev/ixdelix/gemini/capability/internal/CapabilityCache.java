/*
 * Keeps an atomic generation counter; each invalidate call raises it by one, so a generation read
 * earlier no longer equals the current one.
 */
package dev.ixdelix.gemini.capability.internal;

import java.util.concurrent.atomic.AtomicLong;

public final class CapabilityCache {
	private final AtomicLong generation = new AtomicLong();

	public long generation() {
		return this.generation.get();
	}

	public void invalidate() {
		this.generation.incrementAndGet();
	}
}

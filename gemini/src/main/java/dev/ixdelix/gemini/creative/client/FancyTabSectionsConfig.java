/*
 * Holds one static flag, indexExpanded, which starts as true and is read and changed through
 * static accessors.
 */
package dev.ixdelix.gemini.creative.client;

public final class FancyTabSectionsConfig {
	private static boolean indexExpanded = true;

	private FancyTabSectionsConfig() {}

	public static boolean indexExpanded() {
		return indexExpanded;
	}

	public static void setIndexExpanded(boolean expanded) {
		indexExpanded = expanded;
	}
}

/*
 * One titled block of a sectioned creative tab: its id, its title for the banner and the index panel,
 * its contents and how they turn into stacks, whether it can collapse and whether it starts collapsed.
 */
package dev.ixdelix.gemini.creative.client;

import java.util.List;

import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_5455;

public record Section<T>(class_2960 id, class_2561 title, T contents, Resolver<? super T> resolver, boolean collapsible, boolean collapsedByDefault) {
	/**
	 * A collapsible section, expanded at first, whose items are resolved each time the tab is laid out.
	 */
	public static Section<ConglomerateOfItems> of(class_2960 id, class_2561 title, ConglomerateOfItems items) {
		return new Section<>(id, title, items, (contents, registryAccess) -> {
			contents.resolveStacks(registryAccess);
			return contents.getStacks();
		}, true, false);
	}

	public List<class_1799> stacks(class_5455 registryAccess) {
		return resolver.resolve(contents, registryAccess);
	}

	@FunctionalInterface
	public interface Resolver<T> {
		List<class_1799> resolve(T contents, class_5455 registryAccess);
	}
}

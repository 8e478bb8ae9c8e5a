/*
 * Static entry point for registering tabs and adding content to them. Every overload ends in
 * GeminiCreativeTabsImpl, which holds the registration and content logic. String overloads build
 * the id with Gemini.id. Overloads without a row and column fill in defaults before delegating.
 */
package dev.ixdelix.gemini.creative;

import dev.ixdelix.gemini.Gemini;
import dev.ixdelix.gemini.creative.internal.GeminiCreativeTabsImpl;

import java.util.Collection;
import java.util.function.Consumer;
import java.util.function.Supplier;

import net.minecraft.class_1761;
import net.minecraft.class_1799;
import net.minecraft.class_1935;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_5321;

public final class GeminiCreativeTabs {
	private GeminiCreativeTabs() {}

	public static class_5321<class_1761> register(class_2960 id, class_2561 title, Supplier<class_1799> icon, Consumer<class_1761.class_7704> entries) {
		// With no placement given, the tab goes to row class_1761.class_7915.field_41049 and
		// column 0.
		return register(id, class_1761.class_7915.field_41049, 0, title, icon, entries);
	}

	public static class_5321<class_1761> register(class_2960 id, class_1761.class_7915 row, int column, class_2561 title, Supplier<class_1799> icon, Consumer<class_1761.class_7704> entries) {
		return GeminiCreativeTabsImpl.register(id, row, column, title, icon, entries);
	}

	public static class_5321<class_1761> register(String path, class_2561 title, Supplier<class_1799> icon, Consumer<class_1761.class_7704> entries) {
		// The bare path becomes a class_2960 through Gemini.id, so the namespace comes from there
		// rather than from the caller.
		return register(Gemini.id(path), title, icon, entries);
	}

	public static class_5321<class_1761> register(String path, class_1761.class_7915 row, int column, class_2561 title, Supplier<class_1799> icon, Consumer<class_1761.class_7704> entries) {
		return register(Gemini.id(path), row, column, title, icon, entries);
	}

	public static void add(class_5321<class_1761> tab, class_1935... items) {
		GeminiCreativeTabsImpl.add(tab, items);
	}

	/**
	 * The stacks are not read here; only the Supplier is passed on, so the collection is built
	 * whenever GeminiCreativeTabsImpl calls get.
	 */
	public static void addStacks(class_5321<class_1761> tab, Supplier<? extends Collection<class_1799>> stacks) {
		GeminiCreativeTabsImpl.addStacks(tab, stacks);
	}
}

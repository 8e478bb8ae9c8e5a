/*
 * Keeps a static map from tab id to an ordered list of Section objects, which addSection fills and
 * the getters read. Lookups by class_5321 or class_1761 are first converted to the class_2960 id.
 * Helpers also register a tab through GeminiCreativeTabs, using a translation key built from the
 * id and an empty entries callback.
 */
package dev.ixdelix.gemini.creative.client;

import dev.ixdelix.gemini.Gemini;
import dev.ixdelix.gemini.creative.GeminiCreativeTabs;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.class_1761;
import net.minecraft.class_1799;
import net.minecraft.class_1935;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_7923;

public final class FancyTabSections {
	private static final Map<class_2960, List<Section<?>>> SECTIONS = new HashMap<>();

	private FancyTabSections() {}

	public static void addSection(class_2960 tab, Section<?> section) {
		// The list for a tab is created on first use, and adding the same section twice stores it
		// twice.
		SECTIONS.computeIfAbsent(tab, key -> new ArrayList<>()).add(section);
	}

	public static void addSection(class_5321<class_1761> tab, Section<?> section) {
		addSection(tab.method_29177(), section);
	}

	public static List<Section<?>> getSections(class_2960 tab) {
		// An unknown tab gets an immutable empty list, while a known tab returns its mutable
		// backing list.
		return SECTIONS.getOrDefault(tab, List.of());
	}

	public static List<Section<?>> getSections(class_1761 tab) {
		return getSections(class_7923.field_44687.method_10221(tab));
	}

	public static boolean hasSections(class_2960 tab) {
		List<Section<?>> sections = SECTIONS.get(tab);
		return sections != null && !sections.isEmpty();
	}

	/**
	 * Scans every tab and returns the first section with a matching id in map iteration order, or
	 * null when none matches.
	 */
	public static Section<?> getSection(class_2960 id) {
		for (List<Section<?>> sections : SECTIONS.values()) {
			for (Section<?> section : sections) {
				if (section.id().equals(id)) {
					return section;
				}
			}
		}

		return null;
	}

	public static Map<class_2960, List<Section<?>>> getAllSections() {
		// The outer map is read-only, but the inner lists remain mutable.
		return Collections.unmodifiableMap(SECTIONS);
	}

	public static class_5321<class_1761> registerCreativeModeTab(class_2960 id, Supplier<class_1799> icon) {
		// For id example:foo the title key is itemGroup.example.foo; the entries consumer adds
		// nothing.
		return GeminiCreativeTabs.register(id, class_2561.method_43471("itemGroup." + id.method_12836() + "." + id.method_12832()), icon, output -> {});
	}

	public static class_5321<class_1761> registerCreativeModeTab(class_2960 id, class_1935 icon) {
		// The cast picks the Supplier overload, and a new stack is built each time the supplier is
		// called.
		return registerCreativeModeTab(id, (Supplier<class_1799>) () -> new class_1799(icon));
	}

	public static class_2960 id(String path) {
		return Gemini.id(path);
	}
}

/*
 * Client state of the sectioned creative tabs: which sections are collapsed, and the grid each tab
 * was last laid out to. A tab's grid gives every section a banner row (nine empty stacks) followed,
 * unless the section is collapsed, by its stacks padded to whole rows.
 */
package dev.ixdelix.gemini.creative.client;

import dev.ixdelix.gemini.mixin.creative.CreativeModeTabAccessor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.class_1761;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_5455;
import net.minecraft.class_7923;

public final class FancyTabSectionsInternals {
	static final int COLUMNS = 9;

	/**
	 * Keyed by section id; a section not in the map is in its default state.
	 */
	private static final Map<class_2960, Boolean> COLLAPSED = new HashMap<>();
	private static final Map<class_2960, Grid> GRIDS = new HashMap<>();

	private FancyTabSectionsInternals() {}

	public static void applyItems(class_1761 tab) {
		class_2960 tabId = class_7923.field_44687.method_10221(tab);
		// Called on every tab switch, so tabs without sections are left as they are.
		if (!FancyTabSections.hasSections(tabId)) {
			return;
		}

		class_5455 registryAccess = registryAccess();
		List<class_1799> items = new ArrayList<>();
		Set<class_1799> searchItems = new LinkedHashSet<>();
		Map<class_2960, Integer> bannerRows = new HashMap<>();
		for (Section<?> section : FancyTabSections.getSections(tabId)) {
			List<class_1799> stacks = section.stacks(registryAccess);
			// The search tab lists every item, collapsed or not.
			searchItems.addAll(stacks);
			bannerRows.put(section.id(), items.size() / COLUMNS);
			pad(items, COLUMNS);
			if (!isCollapsed(section)) {
				items.addAll(stacks);
				pad(items, (COLUMNS - items.size() % COLUMNS) % COLUMNS);
			}
		}

		GRIDS.put(tabId, new Grid(bannerRows, items.size() / COLUMNS));
		((CreativeModeTabAccessor) tab).gemini$setDisplayItems(items);
		((CreativeModeTabAccessor) tab).gemini$setDisplayItemsSearchTab(searchItems);
	}

	public static boolean isCollapsed(Section<?> section) {
		return COLLAPSED.getOrDefault(section.id(), section.collapsedByDefault());
	}

	public static void expand(Section<?> section) {
		COLLAPSED.put(section.id(), false);
	}

	public static void collapse(Section<?> section) {
		COLLAPSED.put(section.id(), true);
	}

	public static void toggle(Section<?> section) {
		COLLAPSED.put(section.id(), !isCollapsed(section));
	}

	/**
	 * The row is absolute (scroll row plus visible row); a null or never laid out tab has none.
	 */
	public static boolean isBannerRow(class_2960 tabId, int absoluteRow) {
		Grid grid = tabId == null ? null : GRIDS.get(tabId);
		return grid != null && grid.bannerRows().containsValue(absoluteRow);
	}

	/**
	 * The absolute row of the section's banner in the tab's last layout, or -1.
	 */
	static int bannerRow(class_2960 tabId, Section<?> section) {
		Grid grid = tabId == null ? null : GRIDS.get(tabId);
		return grid == null ? -1 : grid.bannerRows().getOrDefault(section.id(), -1);
	}

	static int rows(class_2960 tabId) {
		Grid grid = tabId == null ? null : GRIDS.get(tabId);
		return grid == null ? 0 : grid.rows();
	}

	private static void pad(List<class_1799> items, int count) {
		for (int i = 0; i < count; i++) {
			items.add(class_1799.field_8037);
		}
	}

	/**
	 * Registry-dependent entries need the client world's registries; without a world they are skipped.
	 */
	private static class_5455 registryAccess() {
		class_310 client = class_310.method_1551();
		return client == null || client.field_1687 == null ? null : client.field_1687.method_30349();
	}

	private record Grid(Map<class_2960, Integer> bannerRows, int rows) {
	}
}

/*
 * The index of a sectioned creative tab: a header button where the tab title starts, which shows or
 * hides a list of the section titles beside the screen. Clicking a title scrolls the grid, animated
 * over a few frames, to that section's banner; the mouse wheel over the list scrolls the list.
 */
package dev.ixdelix.gemini.creative.client;

import dev.ixdelix.gemini.mixin.creative.ContainerScreenAccessor;

import java.util.List;

import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_481;

public final class IndexPanel {
	static final int WIDTH = 80;
	static final int ENTRY_HEIGHT = 12;
	static final int HEADER_X = 7;
	static final int HEADER_Y = 5;
	static final int HEADER = 10;
	private static final float SPEED = 0.3F;

	private static float scroll;
	/**
	 * Negative while nothing animates.
	 */
	private static float target = -1.0F;
	private static int firstEntry;

	private IndexPanel() {}

	/**
	 * Moves the scroll a step toward the chosen section and returns it; the last step lands exactly on
	 * it. Returns -1 when nothing animates.
	 */
	public static float tick() {
		if (target < 0) {
			return -1.0F;
		}
		scroll += (target - scroll) * SPEED;
		if (Math.abs(target - scroll) < 0.001F) {
			scroll = target;
			target = -1.0F;
		}
		return scroll;
	}

	public static void render(class_481 screen, class_332 g, List<Section<?>> sections, int mouseX, int mouseY) {
		if (!active(sections)) {
			return;
		}
		ContainerScreenAccessor accessor = (ContainerScreenAccessor) screen;
		int headerX = accessor.gemini$getLeftPos() + HEADER_X;
		int headerY = accessor.gemini$getTopPos() + HEADER_Y;
		g.method_25294(headerX, headerY, headerX + HEADER, headerY + HEADER, inHeader(screen, mouseX, mouseY) ? 0xFF808080 : 0xFF505050);
		g.method_51439(class_310.method_1551().field_1772, class_2561.method_43470("≡"), headerX + 2, headerY + 1, 0xFFFFFFFF, false);
		if (!FancyTabSectionsConfig.indexExpanded()) {
			return;
		}

		int x = panelX(screen);
		int y = accessor.gemini$getTopPos();
		g.method_25294(x, y, x + WIDTH, y + accessor.gemini$getImageHeight(), 0xC0101010);
		int first = first(screen, sections);
		int hovered = entryAt(screen, sections, mouseX, mouseY);
		for (int index = first; index < Math.min(sections.size(), first + visibleEntries(screen)); index++) {
			int entryY = entryY(screen, index - first);
			if (index == hovered) {
				g.method_25294(x + 2, entryY, x + WIDTH - 2, entryY + ENTRY_HEIGHT, 0x40FFFFFF);
			}
			g.method_51439(class_310.method_1551().field_1772, sections.get(index).title(), x + 4, entryY + 2, 0xFFFFFFFF, false);
		}
	}

	public static boolean mouseClicked(class_481 screen, List<Section<?>> sections, float currentScroll, double mouseX, double mouseY, int button) {
		if (!active(sections)) {
			return false;
		}
		if (inHeader(screen, mouseX, mouseY)) {
			FancyTabSectionsConfig.setIndexExpanded(!FancyTabSectionsConfig.indexExpanded());
			return true;
		}
		if (!FancyTabSectionsConfig.indexExpanded() || !inPanel(screen, mouseX, mouseY)) {
			return false;
		}

		int index = entryAt(screen, sections, mouseX, mouseY);
		int row = index < 0 ? -1 : FancyTabSectionsInternals.bannerRow(BannerRenderer.CURRENT_TAB, sections.get(index));
		if (row >= 0) {
			// The same mapping as the creative grid: the rows beyond the five visible ones span 0..1.
			int hiddenRows = FancyTabSectionsInternals.rows(BannerRenderer.CURRENT_TAB) - BannerRenderer.VISIBLE_ROWS;
			target = hiddenRows <= 0 ? 0.0F : Math.min(1.0F, (float) row / hiddenRows);
			scroll = currentScroll;
		}
		// Clicks anywhere on the panel are used up, so they do not reach the grid behind it.
		return true;
	}

	public static boolean mouseScrolled(class_481 screen, List<Section<?>> sections, double mouseX, double mouseY, double scrollY) {
		if (!active(sections) || !FancyTabSectionsConfig.indexExpanded() || !inPanel(screen, mouseX, mouseY)) {
			return false;
		}
		int last = Math.max(0, sections.size() - visibleEntries(screen));
		firstEntry = Math.max(0, Math.min(last, first(screen, sections) - (int) Math.signum(scrollY)));
		return true;
	}

	public static boolean active(List<Section<?>> sections) {
		return !sections.isEmpty();
	}

	/**
	 * The title starts right of the header button.
	 */
	public static int titleX() {
		return HEADER_X + HEADER + 4;
	}

	static int panelX(class_481 screen) {
		return ((ContainerScreenAccessor) screen).gemini$getLeftPos() - WIDTH - 2;
	}

	static int entryY(class_481 screen, int visibleIndex) {
		return ((ContainerScreenAccessor) screen).gemini$getTopPos() + 4 + visibleIndex * ENTRY_HEIGHT;
	}

	private static int visibleEntries(class_481 screen) {
		return (((ContainerScreenAccessor) screen).gemini$getImageHeight() - 8) / ENTRY_HEIGHT;
	}

	/**
	 * The list scroll is kept between tabs, so it is clamped to the list at hand.
	 */
	private static int first(class_481 screen, List<Section<?>> sections) {
		return Math.max(0, Math.min(firstEntry, sections.size() - visibleEntries(screen)));
	}

	private static int entryAt(class_481 screen, List<Section<?>> sections, double mouseX, double mouseY) {
		if (!inPanel(screen, mouseX, mouseY)) {
			return -1;
		}
		int visibleIndex = (int) Math.floor((mouseY - entryY(screen, 0)) / ENTRY_HEIGHT);
		int index = first(screen, sections) + visibleIndex;
		return visibleIndex < 0 || visibleIndex >= visibleEntries(screen) || index >= sections.size() ? -1 : index;
	}

	private static boolean inHeader(class_481 screen, double mouseX, double mouseY) {
		ContainerScreenAccessor accessor = (ContainerScreenAccessor) screen;
		double x = mouseX - accessor.gemini$getLeftPos() - HEADER_X;
		double y = mouseY - accessor.gemini$getTopPos() - HEADER_Y;
		return x >= 0 && x < HEADER && y >= 0 && y < HEADER;
	}

	private static boolean inPanel(class_481 screen, double mouseX, double mouseY) {
		ContainerScreenAccessor accessor = (ContainerScreenAccessor) screen;
		int x = panelX(screen);
		int y = accessor.gemini$getTopPos();
		return mouseX >= x && mouseX < x + WIDTH && mouseY >= y && mouseY < y + accessor.gemini$getImageHeight();
	}
}

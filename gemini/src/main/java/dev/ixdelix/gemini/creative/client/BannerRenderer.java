/*
 * Draws a banner with the section's title over each banner row of the creative grid, with a toggle
 * at its right end for collapsible sections, and tells whether the mouse is over a banner or a
 * toggle. CURRENT_TAB and CURRENT_ROW are the tab the creative screen last drew and its first
 * visible row.
 */
package dev.ixdelix.gemini.creative.client;

import dev.ixdelix.gemini.mixin.creative.ContainerScreenAccessor;

import java.util.List;

import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_481;

public final class BannerRenderer {
	public static class_2960 CURRENT_TAB;
	public static int CURRENT_ROW;

	/**
	 * The grid of the creative screen: five visible rows of nine 18-pixel slots, from (8, 17).
	 */
	static final int GRID_X = 8;
	static final int GRID_Y = 17;
	static final int SLOT = 18;
	static final int VISIBLE_ROWS = 5;
	static final int WIDTH = FancyTabSectionsInternals.COLUMNS * SLOT;
	static final int TOGGLE = 10;

	private BannerRenderer() {}

	public static void render(class_481 screen, class_332 g, List<Section<?>> sections, int mouseX, int mouseY) {
		for (Section<?> section : sections) {
			int visibleRow = visibleRow(section);
			if (visibleRow < 0) {
				continue;
			}
			int x = left(screen);
			int y = rowY(screen, visibleRow);
			g.method_25294(x, y, x + WIDTH, y + SLOT, 0xC0202020);
			g.method_51439(class_310.method_1551().field_1772, section.title(), x + 4, y + 5, 0xFFFFFFFF, true);
			if (section.collapsible()) {
				int toggleX = x + WIDTH - TOGGLE - 3;
				int toggleY = y + (SLOT - TOGGLE) / 2;
				boolean hovered = isInToggle(screen, section, mouseX, mouseY);
				g.method_25294(toggleX, toggleY, toggleX + TOGGLE, toggleY + TOGGLE, hovered ? 0xFF808080 : 0xFF505050);
				class_2561 sign = class_2561.method_43470(FancyTabSectionsInternals.isCollapsed(section) ? "+" : "-");
				g.method_51439(class_310.method_1551().field_1772, sign, toggleX + 2, toggleY + 1, 0xFFFFFFFF, false);
			}
		}
	}

	public static boolean isInBanner(class_481 screen, double mouseX, double mouseY) {
		int x = left(screen);
		int y = rowY(screen, 0);
		if (mouseX < x || mouseX >= x + WIDTH || mouseY < y || mouseY >= y + VISIBLE_ROWS * SLOT) {
			return false;
		}
		return FancyTabSectionsInternals.isBannerRow(CURRENT_TAB, CURRENT_ROW + (int) (mouseY - y) / SLOT);
	}

	public static boolean isInToggle(class_481 screen, Section<?> section, double mouseX, double mouseY) {
		int visibleRow = visibleRow(section);
		if (visibleRow < 0) {
			return false;
		}
		int toggleX = left(screen) + WIDTH - TOGGLE - 3;
		int toggleY = rowY(screen, visibleRow) + (SLOT - TOGGLE) / 2;
		return mouseX >= toggleX && mouseX < toggleX + TOGGLE && mouseY >= toggleY && mouseY < toggleY + TOGGLE;
	}

	/**
	 * The section's banner row on screen (0 to 4), or -1 when it is scrolled out of view.
	 */
	private static int visibleRow(Section<?> section) {
		int row = FancyTabSectionsInternals.bannerRow(CURRENT_TAB, section);
		return row < 0 || row - CURRENT_ROW < 0 || row - CURRENT_ROW >= VISIBLE_ROWS ? -1 : row - CURRENT_ROW;
	}

	static int left(class_481 screen) {
		return ((ContainerScreenAccessor) screen).gemini$getLeftPos() + GRID_X;
	}

	static int rowY(class_481 screen, int visibleRow) {
		return ((ContainerScreenAccessor) screen).gemini$getTopPos() + GRID_Y + visibleRow * SLOT;
	}
}

/*
 * Editor for one config handle: each non-hidden option becomes a row with a label, optional
 * comment and a control at its right, a two-state cycler for booleans, a choice cycler for enums
 * and a text box otherwise. Edits are only staged on the handle; Done saves and marks the screen
 * committed, while Cancel or any other close reloads the handle to drop staged edits before
 * returning to the parent. updatePositions shifts every control's y by scrollOffset, and render
 * draws each label at its control's y, so they scroll together.
 */
package dev.ixdelix.gemini.config.client.internal;

import dev.ixdelix.gemini.config.ConfigHandle;
import dev.ixdelix.gemini.config.ConfigOption;
import dev.ixdelix.gemini.config.ConfigValueType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;

import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_342;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_5676;

public final class ConfigScreen extends class_437 {
	/**
	 * Rows are 44 px apart from y 34, and the bottom 44 px is kept for the restart note and
	 * buttons.
	 */
	private static final int ROW_HEIGHT = 44;
	private static final int TOP = 34;
	private static final int FOOTER = 44;

	private final class_437 parent;
	private final ConfigHandle<?> handle;
	private final List<OptionRow> rows = new ArrayList<>();

	private int scrollOffset;
	/**
	 * Set only by Done; closing reloads the handle while it is false.
	 */
	private boolean committed;
	private int contentLeft;
	private int contentWidth;

	public ConfigScreen(class_437 parent, ConfigHandle<?> handle) {
		// The title key comes from the id via method_42093 with config, and the fallback text is
		// the humanized id path.
		super(class_2561.method_48321(handle.id().method_42093("config"), humanize(handle.id().method_12832())));
		this.parent = parent;
		this.handle = handle;
	}

	@Override
	protected void method_25426() {
		// Rows and controls are rebuilt from fresh options on every layout pass, including the one
		// after Reset, so controls show the handle's current values.
		this.rows.clear();
		this.contentWidth = Math.min(390, this.field_22789 - 32);
		this.contentLeft = (this.field_22789 - this.contentWidth) / 2;

		// With field_22789 = 300, contentWidth is min(390, 268) = 268, contentLeft is 16, and
		// controls are 134 wide from x 150, flush with the right edge.
		int controlWidth = Math.min(150, this.contentWidth / 2);
		int controlX = this.contentLeft + this.contentWidth - controlWidth;
		for (ConfigOption option : this.handle.options()) {
			if (option.hidden()) {
				continue;
			}

			class_339 control = this.createControl(option, controlX, controlWidth);
			this.rows.add(new OptionRow(option, control));
			this.method_37063(control);
		}

		int buttonY = this.field_22790 - 28;
		// Three buttons with 4 px gaps span 3w + 8 px and are centred: at full width w is min(100,
		// 126) = 100 and the group starts 154 px left of centre.
		int buttonWidth = Math.min(100, (this.contentWidth - 12) / 3);
		int buttonX = (this.field_22789 / 2) - (((buttonWidth * 3) + 8) / 2);
		this.method_37063(class_4185.method_46430(class_2561.method_48321("gui.done", "Done"), button -> {
			// Save runs first, and committed must be true before closing so the close skips the
			// reload.
			this.handle.save();
			this.committed = true;
			this.method_25419();
		}).method_46434(buttonX, buttonY, buttonWidth, 20).method_46431());

		this.method_37063(class_4185.method_46430(class_2561.method_48321("gui.cancel", "Cancel"), button -> {
			this.committed = false;
			this.method_25419();
		}).method_46434(buttonX + buttonWidth + 4, buttonY, buttonWidth, 20).method_46431());

		this.method_37063(class_4185.method_46430(class_2561.method_43470("Reset"), button -> {
			// Rebuilding after resetAll recreates the controls so they show the default values.
			this.handle.resetAll();
			this.method_41843();
		}).method_46434(buttonX + ((buttonWidth + 4) * 2), buttonY, buttonWidth, 20).method_46431());

		this.scrollOffset = 0;
		this.updatePositions();
	}

	@Override
	public void method_25394(class_332 graphics, int mouseX, int mouseY, float delta) {
		this.method_25420(graphics, mouseX, mouseY, delta);
		graphics.method_51452();
		graphics.method_27534(this.field_22793, this.field_22785, this.field_22789 / 2, 12, 0xFFFFFF);

		int top = TOP;
		int bottom = this.field_22790 - FOOTER;
		graphics.method_25294(this.contentLeft - 6, top - 4, this.contentLeft + this.contentWidth + 6, bottom + 4, 0xC0101018);
		for (OptionRow row : this.rows) {
			int y = row.control.method_46427();
			if (y >= top - 20 && y <= bottom) {
				graphics.method_25294(this.contentLeft - 4, Math.max(top - 4, y - 3), this.contentLeft + this.contentWidth + 4, Math.min(bottom + 4, y + ROW_HEIGHT - 4), 0xC0202028);
				class_2561 label = class_2561.method_48321(row.option.translationKey(), humanize(row.option.path()));
				if (row.option.restartRequired()) {
					label = label.method_27661().method_10852(class_2561.method_43470(" *"));
				}

				graphics.method_51439(this.field_22793, label, this.contentLeft, y + 2, 0xFFFFFF, true);
				if (!row.option.comment().isBlank()) {
					graphics.method_51433(this.field_22793, row.option.comment(), this.contentLeft, y + 13, 0xFFD8D8D8, true);
				}
			}
		}

		if (this.handle.needsRestart()) {
			graphics.method_27534(this.field_22793, class_2561.method_48321("gemini.config.restart_required", "Restart required for starred options"), this.field_22789 / 2, this.field_22790 - 41, 0xFFAA55);
		}

		super.method_25394(graphics, mouseX, mouseY, delta);
	}

	@Override
	public boolean method_25401(double mouseX, double mouseY, double scrollX, double scrollY) {
		// Scrolling is possible only when rows overflow the band between TOP and the footer: 10
		// rows need 440 px, and with field_22790 = 240 the band is 162, so maxScroll is 278;
		// returning false when everything fits leaves the event unhandled.
		int maxScroll = Math.max(0, (this.rows.size() * ROW_HEIGHT) - (this.field_22790 - TOP - FOOTER));
		if (maxScroll == 0) {
			return false;
		}

		// A positive scrollY lowers the offset, one row per notch, clamped to 0..maxScroll.
		this.scrollOffset = Math.max(0, Math.min(maxScroll, this.scrollOffset - (int) (scrollY * ROW_HEIGHT)));
		this.updatePositions();
		return true;
	}

	@Override
	public void method_25419() {
		// Any close without Done, including Cancel, reloads to discard staged edits.
		if (!this.committed) {
			this.handle.reload();
		}

		this.field_22787.method_1507(this.parent);
	}

	@Override
	public boolean method_25421() {
		return true;
	}

	private void updatePositions() {
		for (int i = 0; i < this.rows.size(); i++) {
			class_339 control = this.rows.get(i).control;
			int y = TOP + (i * ROW_HEIGHT) - this.scrollOffset;
			control.method_46419(y);
			// Controls count as shown only between TOP - 20 and field_22790 - FOOTER, the same
			// test render uses for labels, so a row appears or disappears as a whole.
			control.field_22764 = y >= TOP - 20 && y <= this.field_22790 - FOOTER;
		}
	}

	private class_339 createControl(ConfigOption option, int x, int width) {
		if (option.type() == ConfigValueType.BOOLEAN) {
			return class_5676.method_32613((Boolean) option.value())
				.method_32617(x, 0, width, 20, class_2561.method_43473(), (button, value) -> this.handle.stage(option.path(), value));
		}

		if (option.type() == ConfigValueType.ENUM) {
			String current = String.valueOf(option.value());
			// Each choice becomes its own cycle value.
			return class_5676.method_32606(value -> class_2561.method_43470(value.toString()))
				.method_32624(option.choices().toArray())
				.method_32619(current)
				.method_32617(x, 0, width, 20, class_2561.method_43473(), (button, value) -> this.handle.stage(option.path(), value));
		}

		class_342 box = new class_342(this.field_22793, x, 0, width, 20, class_2561.method_43473());
		// Text boxes accept up to 1024 characters so long lists still fit.
		box.method_1880(1024);
		box.method_1852(format(option.value()));
		box.method_1863(value -> this.stageText(option, value));
		return box;
	}

	/**
	 * Parse errors, including NumberFormatException, are IllegalArgumentExceptions and are
	 * swallowed, so a half-typed number such as - stages nothing. FLOAT options are staged as
	 * Double. Boolean and enum kinds reach the default branch and do nothing, since they use other
	 * controls.
	 */
	private void stageText(ConfigOption option, String text) {
		try {
			switch (option.type()) {
				case INTEGER -> this.handle.stage(option.path(), Integer.parseInt(text.trim()));
				case LONG -> this.handle.stage(option.path(), Long.parseLong(text.trim()));
				case FLOAT, DOUBLE -> this.handle.stage(option.path(), Double.parseDouble(text.trim()));
				case STRING -> this.handle.stage(option.path(), text);
				// Boolean.parseBoolean never throws: true, yes stages [true, false].
				case BOOLEAN_LIST -> this.handle.stage(option.path(), parseList(text).stream().map(Boolean::parseBoolean).toList());
				case INTEGER_LIST -> this.handle.stage(option.path(), parseList(text).stream().map(Integer::parseInt).toList());
				case LONG_LIST -> this.handle.stage(option.path(), parseList(text).stream().map(Long::parseLong).toList());
				case DOUBLE_LIST -> this.handle.stage(option.path(), parseList(text).stream().map(Double::parseDouble).toList());
				case STRING_LIST -> this.handle.stage(option.path(), parseList(text));
				default -> {
				}
			}
		} catch (IllegalArgumentException ignored) {
			// Invalid input leaves the previously staged value unchanged.
		}
	}

	/**
	 * Lists are joined with a comma and space, which parseList splits back: [1, 2, 3] becomes 1,
	 * 2, 3.
	 */
	private static String format(Object value) {
		if (value instanceof List<?> list) {
			return list.stream().map(String::valueOf).collect(Collectors.joining(", "));
		}

		return String.valueOf(value);
	}

	/**
	 * Blank text gives an empty list; otherwise items are trimmed and empty ones dropped, so a, ,b
	 * gives [a, b].
	 */
	private static List<String> parseList(String text) {
		if (text.isBlank()) {
			return List.of();
		}

		return Arrays.stream(text.split(","))
			.map(String::trim)
			.filter(value -> !value.isEmpty())
			.toList();
	}

	/**
	 * Turns underscores and dots into spaces, lower-cases, then capitalises the first letter:
	 * render.max_Distance becomes Render max distance; an empty path is returned as is.
	 */
	private static String humanize(String path) {
		String spaced = path.replace('_', ' ').replace('.', ' ');
		if (spaced.isEmpty()) {
			return path;
		}

		String lower = spaced.toLowerCase(Locale.ROOT);
		return Character.toUpperCase(lower.charAt(0)) + lower.substring(1);
	}

	private record OptionRow(ConfigOption option, class_339 control) {
	}
}

/*
 * Paged list of config handles, six per page, each shown as a button that opens a ConfigScreen
 * whose parent is this hub. The handles are copied at construction, so configs registered
 * afterwards only appear in a new hub. The page buttons change page and rebuild the widgets, and
 * the layout pass creates buttons only for the current slice; closing or Back returns to the
 * parent.
 */
package dev.ixdelix.gemini.config.client.internal;

import dev.ixdelix.gemini.config.ConfigHandle;
import dev.ixdelix.gemini.config.GeminiConfig;

import java.util.Collection;
import java.util.List;

import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;

public final class ConfigHubScreen extends class_437 {
	private static final int PAGE_SIZE = 6;

	private final class_437 parent;
	private final List<ConfigHandle<?>> configs;
	/**
	 * Zero-based page index; it is a field so it survives the widget rebuild that follows each
	 * page change.
	 */
	private int page;

	public ConfigHubScreen(class_437 parent) {
		this(parent, GeminiConfig.all());
	}

	public ConfigHubScreen(class_437 parent, Collection<ConfigHandle<?>> configs) {
		super(class_2561.method_48321("gemini.config.title", "Gemini Configs"));
		this.parent = parent;
		this.configs = List.copyOf(configs);
	}

	@Override
	protected void method_25426() {
		int buttonWidth = Math.min(260, this.field_22789 - 40);
		// Slice for this page: with 14 configs on page 2, start is 12 and end is min(14, 18) = 14,
		// so two buttons are made.
		int start = this.page * PAGE_SIZE;
		int end = Math.min(this.configs.size(), start + PAGE_SIZE);

		for (int i = start; i < end; i++) {
			ConfigHandle<?> handle = this.configs.get(i);
			int y = 44 + ((i - start) * 24);
			this.method_37063(class_4185.method_46430(class_2561.method_43470(handle.id().toString()), button -> this.field_22787.method_1507(new ConfigScreen(this, handle)))
				.method_46434((this.field_22789 - buttonWidth) / 2, y, buttonWidth, 20)
				.method_46431());
		}

		// Ceiling division with a floor of one: 14 configs give (14 + 5) / 6 = 3 pages, and zero
		// configs still give 1 so the > button stays disabled.
		int pages = Math.max(1, (this.configs.size() + PAGE_SIZE - 1) / PAGE_SIZE);
		int navY = this.field_22790 - 30;
		int navWidth = 80;
		class_4185 previous = this.method_37063(class_4185.method_46430(class_2561.method_43470("<"), button -> {
			this.page = Math.max(0, this.page - 1);
			this.method_41843();
		}).method_46434((this.field_22789 / 2) - navWidth - 20, navY, navWidth, 20).method_46431());
		// The < button is disabled on the first page and > on the last, and both click handlers
		// clamp the index as well.
		previous.field_22763 = this.page > 0;

		class_4185 next = this.method_37063(class_4185.method_46430(class_2561.method_43470(">"), button -> {
			this.page = Math.min(pages - 1, this.page + 1);
			this.method_41843();
		}).method_46434((this.field_22789 / 2) + 20, navY, navWidth, 20).method_46431());
		next.field_22763 = this.page + 1 < pages;

		this.method_37063(class_4185.method_46430(class_2561.method_48321("gui.back", "Back"), button -> this.field_22787.method_1507(this.parent))
			.method_46434((this.field_22789 - 100) / 2, this.field_22790 - 54, 100, 20)
			.method_46431());
	}

	@Override
	public void method_25394(class_332 graphics, int mouseX, int mouseY, float delta) {
		this.method_25420(graphics, mouseX, mouseY, delta);
		graphics.method_27534(this.field_22793, this.field_22785, this.field_22789 / 2, 16, 0xFFFFFF);

		if (this.configs.isEmpty()) {
			graphics.method_27534(this.field_22793, class_2561.method_48321("gemini.config.none", "No configs registered"), this.field_22789 / 2, (this.field_22790 / 2) - 10, 0xA0A0A0);
		} else {
			// Recomputed the same way as in the layout pass and shown as page + 1 over the total,
			// for example 2 / 3.
			int pages = Math.max(1, (this.configs.size() + PAGE_SIZE - 1) / PAGE_SIZE);
			graphics.method_27534(this.field_22793, class_2561.method_43470((this.page + 1) + " / " + pages), this.field_22789 / 2, this.field_22790 - 44, 0xA0A0A0);
		}

		super.method_25394(graphics, mouseX, mouseY, delta);
	}

	@Override
	public void method_25419() {
		this.field_22787.method_1507(this.parent);
	}

	@Override
	public boolean method_25421() {
		return true;
	}
}

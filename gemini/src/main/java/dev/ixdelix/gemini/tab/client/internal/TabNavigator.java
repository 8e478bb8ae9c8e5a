/*
 * Turns a TabLayout into buttons on one container screen, with the inventory entry first when
 * visible. Entries are paged six at a time, and slots restart at 0 on each page so every page uses
 * the same positions. Tab presses call activate, and the arrow buttons call changePage, which
 * shifts the shared page index and reapplies visibility.
 */
package dev.ixdelix.gemini.tab.client.internal;

import dev.ixdelix.gemini.mixin.tab.AbstractContainerScreenAccessor;
import dev.ixdelix.gemini.mixin.tab.ScreenAccessor;
import dev.ixdelix.gemini.tab.GeminiTabs;
import dev.ixdelix.gemini.tab.TabContext;
import dev.ixdelix.gemini.tab.TabDefinition;
import dev.ixdelix.gemini.tab.TabLayout;
import dev.ixdelix.gemini.tab.TabPlacement;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_465;
import net.minecraft.class_490;

/** Builds, positions, paginates, and activates all tabs for one container screen. */
public final class TabNavigator {
    private static final int MAX_SLOTS = 7;
    private static final int PAGE_CAPACITY = MAX_SLOTS - 1;

    private final class_310 minecraft;
    private final class_465<?> screen;
    private final TabContext context;
    private final TabLayout layout;
    private final TabPlacement placement = TabPlacement.ABOVE;
    private final TabSprites sprites = new TabSprites(placement);
    private final List<TabButton> tabs = new ArrayList<>();
    private class_4185 previous;
    private class_4185 next;
    private int firstTabX;
    private int firstTabY;
    private int page;
    private int pages;

    public TabNavigator(class_310 minecraft, class_437 parent, TabLayout layout) {
        // Only container screens are accepted, because install casts the screen to the accessors
        // for the gui origin and for adding widgets.
        if (!(parent instanceof class_465<?> container)) {
            throw new IllegalArgumentException("Gemini tabs require an AbstractContainerScreen");
        }
        this.minecraft = minecraft;
        this.screen = container;
        this.context = new TabContext(parent, minecraft.field_1724);
        this.layout = layout;
    }

    /**
     * The order matters: createTabs sets pages, createPageButtons creates the arrows,
     * updateVisibility reads both, and initialPage needs the filled tab list.
     */
    public void install() {
        AbstractContainerScreenAccessor accessor = (AbstractContainerScreenAccessor) screen;
        this.firstTabX = accessor.gemini$getGuiLeft();
        this.firstTabY = accessor.gemini$getGuiTop();
        this.createTabs();
        this.createPageButtons();
        this.page = this.initialPage();
        this.updateVisibility();
    }

    private void createTabs() {
        List<Entry> entries = new ArrayList<>();
        if (layout.inventoryVisible()) {
            // selectedId is compared with the inventory id, so the inventory tab can be marked
            // selected like any other tab.
            boolean selected = layout.selectedId().filter(GeminiTabs.INVENTORY_ID::equals).isPresent();
            entries.add(new Entry(null, selected));
        }
        for (TabDefinition definition : layout.tabs()) {
            boolean selected = layout.selectedId().filter(definition.id()::equals).isPresent();
            entries.add(new Entry(definition, selected));
        }

        // This is ceiling division with a minimum of one page. Inventory plus 7 tabs gives 8
        // entries and (8 + 5) / 6 = 2 pages, and entry 7 lands on page 1 in slot 1. With no
        // entries there is still one page.
        this.pages = Math.max(1, (entries.size() + PAGE_CAPACITY - 1) / PAGE_CAPACITY);
        for (int index = 0; index < entries.size(); index++) {
            Entry entry = entries.get(index);
            int pageIndex = index / PAGE_CAPACITY;
            int slot = index % PAGE_CAPACITY;
            int x = this.firstTabX + this.sprites.x(slot);
            int y = this.firstTabY + this.sprites.y(slot);
            class_2561 title = entry.inventory() ? class_2561.method_43471(GeminiTabs.INVENTORY_TRANSLATION_KEY) : entry.definition().title();
            TabButton button = new TabButton(
                    this, entry.definition(), this.sprites, title, entry.selected(), slot, pageIndex, x, y);
            this.tabs.add(button);
            ((ScreenAccessor) this.screen).gemini$addRenderableWidget(button);
        }
    }

    private void createPageButtons() {
        int inset = 3;
        // Each arrow is 20 by 20, inset 3 pixels into a 26-pixel square whose corner sits 26 above
        // the gui top; previous also starts 26 to the left.
        int size = 26 - inset * 2;
        this.previous = ((ScreenAccessor) this.screen).gemini$addRenderableWidget(class_4185.method_46430(
                        class_2561.method_43470("<"), button -> this.changePage(-1))
                .method_46433(this.firstTabX - 26 + inset, this.firstTabY - 26 + inset)
                .method_46437(size, size)
                .method_46431());
        this.next = ((ScreenAccessor) this.screen).gemini$addRenderableWidget(class_4185.method_46430(
                        class_2561.method_43470(">"), button -> this.changePage(1))
                .method_46433(this.firstTabX + 156 + inset, this.firstTabY - 26 + inset)
                .method_46437(size, size)
                .method_46431());
    }

    private int initialPage() {
        // Tabs were added in entry order, so index / 6 gives the same page that createTabs
        // assigned. With no selected tab, page 0 is used.
        for (int index = 0; index < this.tabs.size(); index++) {
            if (this.tabs.get(index).selected()) {
                return index / PAGE_CAPACITY;
            }
        }
        return 0;
    }

    private void changePage(int direction) {
        // The page is clamped to 0..pages-1, so an extra press at either end changes nothing.
        this.page = Math.max(0, Math.min(this.pages - 1, this.page + direction));
        this.updateVisibility();
    }

    private void updateVisibility() {
        for (TabButton tab : this.tabs) {
            tab.field_22764 = tab.field_22763 = tab.page() == this.page;
        }
        // An arrow shows only when a page exists in its direction, so a single page hides both
        // arrows.
        this.previous.field_22764 = this.previous.field_22763 = this.page > 0;
        this.next.field_22764 = this.next.field_22763 = this.page < this.pages - 1;
    }

    void activate(TabDefinition definition) {
        // Custom tabs run their own action with the context captured at construction. The
        // inventory entry opens a new class_490 for the current field_1724 and does nothing while
        // that is null.
        if (definition != null) {
            definition.action().open(this.context);
            return;
        }
        if (this.minecraft.field_1724 != null) {
            this.minecraft.method_1507(new class_490(this.minecraft.field_1724));
        }
    }

    /**
     * A null definition marks the inventory entry.
     */
    private record Entry(TabDefinition definition, boolean selected) {
        private boolean inventory() {
            return this.definition == null;
        }
    }
}

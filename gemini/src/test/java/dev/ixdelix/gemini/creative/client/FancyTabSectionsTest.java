/*
 * Exercises sectioned creative tabs. FancyTabSections attaches Sections to a registered tab, and
 * FancyTabSectionsInternals.applyItems lays them out in rows of nine. Each section starts with a
 * banner row of empty stacks, followed by its items padded to a full row. BannerRenderer and
 * IndexPanel handle banners, collapse toggles and a jump index. SectionTab and CreativeScreen
 * implement the mixin accessor interfaces over the game's own fields, and draw and clickToggle
 * repeat the screen mixin's steps. Collapse state is kept by section id, and
 * BannerRenderer.CURRENT_TAB is a static field shared across tests.
 */
package dev.ixdelix.gemini.creative.client;

import dev.ixdelix.gemini.mixin.creative.ContainerScreenAccessor;
import dev.ixdelix.gemini.mixin.creative.CreativeModeInventoryScreenInvoker;
import dev.ixdelix.gemini.mixin.creative.CreativeModeTabAccessor;
import net.fabricmc.api.EnvType;
import net.fabricmc.loader.launch.Launcher;
import net.minecraft.class_1761;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2378;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_481;
import net.minecraft.class_5455;
import net.minecraft.class_746;
import net.minecraft.class_7923;
import org.junit.jupiter.api.Test;

import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.stream.IntStream;

import static org.junit.jupiter.api.Assertions.*;

class FancyTabSectionsTest {
    /** A creative tab with what the accessor mixin adds to it in the game. */
    static final class SectionTab extends class_1761 implements CreativeModeTabAccessor {
        /**
         * The icon is empty and the entries callback adds nothing, so display items come only from
         * the two setters below.
         */
        SectionTab() { super(class_1761.class_7915.field_41049, 0, class_2561.method_43470("tab"), () -> class_1799.field_8037, (context, entries) -> {}); }
        public void gemini$setDisplayItems(Collection<class_1799> items) { field_40859 = items; }
        public void gemini$setDisplayItemsSearchTab(Set<class_1799> items) { field_40860 = items; }
        /**
         * Exposes the searchable set so itemsAreAppliedSectionBySectionWithAllOfThemSearchable can
         * check it.
         */
        Set<class_1799> search() { return field_40860; }
    }

    /** The creative screen with what the accessor and invoker mixins add to it. */
    static final class CreativeScreen extends class_481 implements ContainerScreenAccessor, CreativeModeInventoryScreenInvoker {
        CreativeScreen() { super(new class_746()); }
        public int gemini$getLeftPos() { return field_2776; }
        public int gemini$getTopPos() { return field_2800; }
        public int gemini$getImageHeight() { return field_2779; }
        /**
         * Passes the items to method_47421, the step that refills the visible grid after a layout
         * change.
         */
        public void gemini$refreshCurrentTabContents(Collection<class_1799> items) { method_47421(items); }
    }

    private static class_2960 id(String path) {
        return class_2960.method_60655("fancytest", path);
    }

    private static List<class_1799> stacks(int count) {
        // Every stack gets its own new item, so equality checks can tell the stacks apart.
        return IntStream.range(0, count).mapToObj(i -> new class_1799(new class_1792(new class_1792.class_1793()))).toList();
    }

    private static Section<List<class_1799>> section(String path, List<class_1799> stacks, boolean collapsible, boolean collapsed) {
        // The contents resolve to the list itself, and the access argument is ignored.
        return new Section<>(id(path), class_2561.method_43470(path), stacks, (contents, access) -> contents, collapsible, collapsed);
    }

    private static SectionTab sectionedTab(String path, Section<?>... sections) {
        // The tab has to be registered under id(path), because sections and banner rows are looked
        // up by that id.
        SectionTab tab = class_2378.method_10230(class_7923.field_44687, id(path), new SectionTab());
        for (Section<?> section : sections) FancyTabSections.addSection(id(path), section);
        return tab;
    }

    private static List<Integer> bannerRows(class_2960 tabId) {
        // Scans rows -1 through 11, and none of the expected lists contains -1.
        return IntStream.range(-1, 12).filter(row -> FancyTabSectionsInternals.isBannerRow(tabId, row)).boxed().toList();
    }

    /** What the creative screen mixin does each frame: on a tab switch it lays the tab out again, then draws. */
    private static void draw(CreativeScreen screen, class_1761 tab) {
        class_2960 tabId = class_7923.field_44687.method_10221(tab);
        // Comparing with CURRENT_TAB reruns the layout only on a tab switch, not every frame, and
        // resets CURRENT_ROW to 0 alongside it.
        if (!tabId.equals(BannerRenderer.CURRENT_TAB)) {
            BannerRenderer.CURRENT_TAB = tabId;
            BannerRenderer.CURRENT_ROW = 0;
            FancyTabSectionsInternals.applyItems(tab);
            screen.gemini$refreshCurrentTabContents(tab.method_47313());
        }
        BannerRenderer.render(screen, new class_332(), FancyTabSections.getSections(tabId), 0, 0);
        IndexPanel.render(screen, new class_332(), FancyTabSections.getSections(tabId), 0, 0);
    }

    /** What the screen mixin does with a click on a section toggle. */
    private static boolean clickToggle(CreativeScreen screen, class_1761 tab, double x, double y) {
        for (Section<?> section : FancyTabSections.getSections(class_7923.field_44687.method_10221(tab))) {
            // Only collapsible sections react, and the first toggle that contains the point wins.
            // The items are laid out again and the grid refilled, so the collapse shows at once.
            if (section.collapsible() && BannerRenderer.isInToggle(screen, section, x, y)) {
                FancyTabSectionsInternals.toggle(section);
                FancyTabSectionsInternals.applyItems(tab);
                screen.gemini$refreshCurrentTabContents(tab.method_47313());
                return true;
            }
        }
        return false;
    }

    @Test
    void sectionedTabShowsBannersCollapsesAndJumpsFromTheIndex() {
        Launcher.start(EnvType.CLIENT);
        // The tab gets the translation key itemGroup.namespace.path.
        var registered = FancyTabSections.registerCreativeModeTab(id("registered"), class_1802.field_8477);
        assertEquals("itemGroup.fancytest.registered", class_7923.field_44687.method_10223(registered.method_29177()).method_7737().getString());

        // ores holds a registered item plus one new stack, for two items in a single row.
        Section<ConglomerateOfItems> ores = Section.of(id("ores"), class_2561.method_43470("Ores"), ConglomerateOfItems.create().add(class_1802.field_8477).add(stacks(1)));
        Section<List<class_1799>> logs = section("logs", stacks(10), false, false);
        Section<ConglomerateOfItems> plants = Section.of(id("plants"), class_2561.method_43470("Plants"), ConglomerateOfItems.create().add(stacks(20)));
        SectionTab tab = sectionedTab("blocks", ores, logs, plants);
        CreativeScreen screen = new CreativeScreen();
        Launcher.client().method_1507(screen);
        screen.method_2466(tab);
        // ores takes its banner at row 0 and one item row, and logs takes its banner at row 2 and
        // two rows for 10 items. plants takes its banner at row 5 and three rows for 20 items,
        // giving 9 rows of 9. Slot 9, the first slot after the ores banner, holds the registered
        // item.
        draw(screen, tab);
        List<class_1799> grid = screen.method_17577().field_2897;
        assertEquals(9 * 9, grid.size());
        assertEquals(List.of(0, 2, 5), bannerRows(id("blocks")));
        assertSame(class_1802.field_8477, grid.get(9).method_7909());

        // The toggle at the right end of the first banner collapses that section to its banner.
        int toggleX = BannerRenderer.left(screen) + BannerRenderer.WIDTH - 8;
        int toggleY = BannerRenderer.rowY(screen, 0) + BannerRenderer.SLOT / 2;
        // Collapsing ores removes its item row. The banners move to rows 0, 1 and 4, the grid
        // drops to 8 rows, and row 1 now holds the logs banner.
        assertTrue(clickToggle(screen, tab, toggleX, toggleY));
        assertEquals(8 * 9, grid.size());
        assertEquals(List.of(0, 1, 4), bannerRows(id("blocks")));
        assertTrue(BannerRenderer.isInBanner(screen, toggleX - 50, BannerRenderer.rowY(screen, 1) + 1));
        assertFalse(BannerRenderer.isInBanner(screen, toggleX - 50, BannerRenderer.rowY(screen, 2) + 1));

        // A click on "logs" in the index scrolls, over several frames, to its banner (row 1 of 3 hidden rows).
        assertTrue(IndexPanel.mouseClicked(screen, FancyTabSections.getSections(id("blocks")), 0.0F, IndexPanel.panelX(screen) + 5, IndexPanel.entryY(screen, 1) + 2, 0));
        // tick returns the scroll position each frame and a negative value once the scroll is
        // done, so last keeps the final position: 1/3 when 8 rows show through a 5-row view.
        float last = -1.0F;
        int frames = 0;
        for (float scroll; (scroll = IndexPanel.tick()) >= 0; frames++) last = scroll;
        assertTrue(frames > 1);
        assertEquals(1.0F / 3, last, 1.0E-4F);

        // The header hides the list; clicks there then pass on.
        int headerX = screen.gemini$getLeftPos() + IndexPanel.HEADER_X + 1;
        // A click on the header returns true and hides the index, so the same entry click
        // afterwards returns false.
        assertTrue(IndexPanel.mouseClicked(screen, FancyTabSections.getSections(id("blocks")), 0.0F, headerX, screen.gemini$getTopPos() + IndexPanel.HEADER_Y + 1, 0));
        assertFalse(IndexPanel.mouseClicked(screen, FancyTabSections.getSections(id("blocks")), 0.0F, IndexPanel.panelX(screen) + 5, IndexPanel.entryY(screen, 1) + 2, 0));
        // The expanded state is shared config, so setting it back keeps later tests from starting
        // with the index hidden.
        FancyTabSectionsConfig.setIndexExpanded(true);
    }

    @Test
    void itemsAreAppliedSectionBySectionWithAllOfThemSearchable() {
        Launcher.start(EnvType.CLIENT);
        List<class_1799> few = stacks(3);
        List<class_1799> hidden = stacks(2);
        List<class_1799> resolved = stacks(1);
        SectionTab tab = sectionedTab("applied", section("few", few, true, false), section("hidden", hidden, true, true),
                Section.of(id("registry"), class_2561.method_43470("r"), ConglomerateOfItems.create().add(access -> resolved)));
        FancyTabSectionsInternals.applyItems(tab);
        // The layout is 5 rows of 9. few takes its banner at 0-8, its 3 items at 9-11 and empty
        // padding at 12-17. Collapsed hidden keeps only its banner at 18-26. registry takes its
        // banner at 27-35 and its resolved item at 36, padded out to 45.
        List<class_1799> items = List.copyOf(tab.method_47313());
        List<class_1799> banner = Collections.nCopies(9, class_1799.field_8037);
        assertEquals(banner, items.subList(0, 9));
        assertEquals(few, items.subList(9, 12));
        assertTrue(items.subList(12, 18).stream().allMatch(class_1799::method_7960));
        assertEquals(banner, items.subList(18, 27));
        assertEquals(banner, items.subList(27, 36));
        assertEquals(resolved, items.subList(36, 37));
        assertEquals(45, items.size());
        // The search set holds every section's stacks, collapsed ones included: 3 + 2 + 1.
        assertEquals(few.size() + hidden.size() + resolved.size(), tab.search().size());
        assertTrue(tab.search().containsAll(hidden));
    }

    @Test
    void collapseStateIsKeptPerSectionIdFromItsDefault() {
        Section<List<class_1799>> open = section("open", stacks(1), true, false);
        Section<List<class_1799>> closed = section("closed", stacks(1), true, true);
        assertFalse(FancyTabSectionsInternals.isCollapsed(open));
        assertTrue(FancyTabSectionsInternals.isCollapsed(closed));
        FancyTabSectionsInternals.toggle(open);
        FancyTabSectionsInternals.toggle(closed);
        // A new Section with the same id reads the toggled state, so the state follows the id. The
        // collapsed flag in the constructor only sets where it starts.
        assertTrue(FancyTabSectionsInternals.isCollapsed(section("open", List.of(), true, false)));
        assertFalse(FancyTabSectionsInternals.isCollapsed(closed));
        // collapse sets the state rather than flipping it, so calling it twice leaves the section
        // collapsed, and expand likewise opens it.
        FancyTabSectionsInternals.collapse(closed);
        FancyTabSectionsInternals.collapse(closed);
        assertTrue(FancyTabSectionsInternals.isCollapsed(closed));
        FancyTabSectionsInternals.expand(open);
        assertFalse(FancyTabSectionsInternals.isCollapsed(open));
    }

    @Test
    void bannerRowsOnlyExistOnLaidOutSectionedTabs() {
        Launcher.start(EnvType.CLIENT);
        SectionTab plain = class_2378.method_10230(class_7923.field_44687, id("plain"), new SectionTab());
        List<class_1799> own = List.of(new class_1799(class_1802.field_8477));
        plain.gemini$setDisplayItems(own);
        // applyItems leaves a tab without sections holding its own list object. isBannerRow is
        // false both for that tab and for a null id.
        FancyTabSectionsInternals.applyItems(plain);
        assertSame(own, plain.method_47313());
        assertEquals(List.of(), bannerRows(id("plain")));
        assertFalse(FancyTabSectionsInternals.isBannerRow(null, 0));

        SectionTab empty = sectionedTab("empty", section("nothing", List.of(), true, false));
        assertEquals(List.of(), bannerRows(id("empty")));
        // Banner rows exist only after applyItems has run, and a section with no items still gets
        // its banner, which makes one row of 9.
        FancyTabSectionsInternals.applyItems(empty);
        assertEquals(List.of(0), bannerRows(id("empty")));
        assertEquals(9, empty.method_47313().size());
    }
}

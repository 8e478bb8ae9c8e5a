/*
 * Tests the tab registry and its screen layout in a launched client. The first test uses the
 * shared registry from GeminiTabs.registry(): it registers eight tabs, opens an inventory screen
 * and a mod tab screen, and checks which tab buttons each page shows. It also checks that the
 * paging buttons change the page and that a click runs the tab's action with the client's own
 * player. The second test uses a fresh TabRegistry to check the status returned for a conflicting
 * tab, a late tab and a repeated tab. The two nested screens hand the layout their gui position
 * and a way to add widgets through the accessor interfaces.
 */
package dev.ixdelix.gemini.tab;

import dev.ixdelix.gemini.mixin.tab.AbstractContainerScreenAccessor;
import dev.ixdelix.gemini.mixin.tab.ScreenAccessor;
import dev.ixdelix.gemini.tab.client.GeminiTabsClient;
import dev.ixdelix.gemini.tab.client.internal.TabButton;
import net.fabricmc.api.EnvType;
import net.fabricmc.loader.launch.Launcher;
import net.minecraft.class_1657;
import net.minecraft.class_1703;
import net.minecraft.class_1802;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_364;
import net.minecraft.class_4068;
import net.minecraft.class_437;
import net.minecraft.class_465;
import net.minecraft.class_490;
import net.minecraft.class_6379;
import org.junit.jupiter.api.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import static org.junit.jupiter.api.Assertions.*;

class GeminiTabsTest {
    /** The inventory screen with what the tab accessor mixins add to it in the game. */
    static final class TabbedInventory extends class_490 implements AbstractContainerScreenAccessor, ScreenAccessor {
        TabbedInventory(class_1657 player) { super(player); }
        /**
         * Returns the screen's own left and top fields and passes widgets to method_37063, so tab
         * buttons land among the screen's children.
         */
        public int gemini$getGuiLeft() { return field_2776; }
        public int gemini$getGuiTop() { return field_2800; }
        public <T extends class_364 & class_4068 & class_6379> T gemini$addRenderableWidget(T widget) { return method_37063(widget); }
    }

    /** A mod's own tab screen, likewise. */
    static final class ModScreen extends class_465<class_1703> implements TabScreen, AbstractContainerScreenAccessor, ScreenAccessor {
        /**
         * Uses an empty anonymous menu and the literal title "mod", because the test only needs a
         * TabScreen that differs from the inventory.
         */
        ModScreen() { super(new class_1703() {}, class_2561.method_43470("mod")); }
        public int gemini$getGuiLeft() { return field_2776; }
        public int gemini$getGuiTop() { return field_2800; }
        public <T extends class_364 & class_4068 & class_6379> T gemini$addRenderableWidget(T widget) { return method_37063(widget); }
    }

    /**
     * Each tab gets the id tabtest:name, owner "tabtest" and an item icon. Its action records the
     * tab's name only when the context's player is the client's field_1724, and "other player"
     * otherwise. Only tab "h" reports itself selected, and only while the screen is a ModScreen.
     */
    private static TabDefinition tab(String name, TabOrder order, Predicate<TabContext> visible, List<String> opened) {
        return TabDefinition.builder(class_2960.method_60655("tabtest", name)).owner("tabtest").title(class_2561.method_43470(name))
                .icon(TabIcon.item(class_1802.field_8477)).action(context -> opened.add(context.player() == Launcher.client().field_1724 ? name : "other player")).order(order).visibleWhen(visible)
                .selectedWhen(context -> name.equals("h") && context.screen() instanceof ModScreen).build();
    }

    /**
     * Keeps the screen's children that are class_339 widgets, in child order; clicks and lookups
     * search this list.
     */
    private static List<class_339> widgets(class_437 screen) {
        return screen.method_25396().stream().filter(class_339.class::isInstance).map(class_339.class::cast).toList();
    }

    /**
     * Lists the messages of TabButton widgets whose field_22764 flag is set. The expected lists
     * below hold no paging arrows.
     */
    private static List<String> shown(class_437 screen) {
        return widgets(screen).stream().filter(widget -> widget instanceof TabButton && widget.field_22764).map(widget -> widget.method_25369().getString()).toList();
    }

    /**
     * Takes the first widget whose message matches, throwing NoSuchElementException if none does.
     * It presses button 0 one pixel inside the widget's top-left corner and fails if the widget
     * reports the click unhandled.
     */
    private static void click(class_437 screen, String message) {
        class_339 widget = widgets(screen).stream().filter(w -> w.method_25369().getString().equals(message)).findFirst().orElseThrow();
        assertTrue(widget.method_25402(widget.method_46426() + 1, widget.method_46427() + 1, 0), message);
    }

    @Test
    void tabsShowInOrderSixAPageAndOpenOnClick() {
        Launcher.start(EnvType.CLIENT);
        class_310 client = Launcher.client();
        List<String> opened = new ArrayList<>();
        // Only the test screens show these tabs, so other screens opened in this game stay bare.
        Predicate<TabContext> ours = context -> context.screen() instanceof TabbedInventory || context.screen() instanceof ModScreen;
        // The tabs are queued from h down to b, yet the pages below expect b to h. So the shown
        // order does not follow registration order here.
        for (String name : List.of("h", "g", "f", "e", "d", "c", "b")) {
            assertEquals(TabRegistration.Status.REGISTERED, GeminiTabs.registry().register(tab(name, TabOrder.queued(), ours, opened)).status());
        }
        GeminiTabs.registry().register(tab("a", TabOrder.anchored(0), ours, opened));
        // Its visibility predicate is always false, so anchored slot 1 never appears and "a" sits
        // next to "b" on the first page.
        GeminiTabs.registry().register(tab("hidden", TabOrder.anchored(1), context -> false, opened));

        TabbedInventory inventory = new TabbedInventory(client.field_1724);
        client.method_1507(inventory);
        // The first page holds six buttons, the Inventory button plus five tabs.
        assertEquals(List.of("Inventory", "a", "b", "c", "d", "e"), shown(inventory));
        GeminiTabsClient.renderBackgrounds(new class_332(), inventory, 0, 0);
        // The second page holds the remaining three tabs, f, g and h.
        click(inventory, ">");
        assertEquals(List.of("f", "g", "h"), shown(inventory));
        click(inventory, "g");
        // Only the clicked tab's action ran, and its context carried the client's own player.
        assertEquals(List.of("g"), opened, "the action gets the client's own player");
        click(inventory, "<");
        // Clicking Inventory puts a new class_490 in field_1755 rather than reusing the test's
        // inventory screen.
        click(inventory, "Inventory");
        assertTrue(client.field_1755 instanceof class_490 && client.field_1755 != inventory, "opened for the launcher's player");

        // The selected tab's page opens first.
        ModScreen screen = new ModScreen();
        client.method_1507(screen);
        // The ModScreen opens on the second page, because that page holds "h", the tab selected
        // for this screen.
        assertEquals(List.of("f", "g", "h"), shown(screen));
        assertTrue(widgets(screen).stream().anyMatch(w -> w instanceof TabButton button && button.selected() && w.method_25369().getString().equals("h")));

        // Laying out a screen sealed the registry.
        assertEquals(TabRegistration.Status.TOO_LATE, GeminiTabs.registry().register(tab("late", TabOrder.queued(), ours, opened)).status());
        // Tab "a" was first registered as anchored(0). Registering the same id and owner again
        // with queued order still answers ALREADY_REGISTERED, after sealing too, so a different
        // order does not count as a conflict.
        assertEquals(TabRegistration.Status.ALREADY_REGISTERED, GeminiTabs.registry().register(tab("a", TabOrder.queued(), ours, opened)).status());
    }

    @Test
    void registrationAnswersRepeatsConflictsAndLateTabs() {
        TabRegistry registry = new TabRegistry();
        TabDefinition first = tab("first", TabOrder.queued(), context -> true, new ArrayList<>());
        TabRegistration registered = registry.register(first);
        // The definition has the same id as first but owner "someone"; only title, icon and action
        // are copied.
        TabDefinition other = TabDefinition.builder(first.id()).owner("someone").title(first.title()).icon(first.icon()).action(first.action()).build();

        TabRegistration conflict = registry.register(other);
        assertEquals(TabRegistration.Status.CONFLICT, conflict.status());
        assertFalse(conflict.successful());
        // A conflict fails, yet it hands back the handle the earlier tab holds.
        assertEquals(registered.handle(), conflict.handle());

        registry.seal();
        TabRegistration late = registry.register(tab("second", TabOrder.queued(), context -> true, new ArrayList<>()));
        assertEquals(TabRegistration.Status.TOO_LATE, late.status());
        assertFalse(late.successful());
        // A refused late tab still gets a handle, with a sequence different from the registered
        // tab's.
        assertNotEquals(registered.handle().sequence(), late.handle().sequence());
        // Repeats are answered from the stored handle even after sealing.
        TabRegistration repeat = registry.register(first);
        assertEquals(TabRegistration.Status.ALREADY_REGISTERED, repeat.status());
        assertTrue(repeat.successful());
        // Only the first tab is stored; the conflict, the late tab and the repeat added nothing.
        assertEquals(1, registry.size());
    }
}

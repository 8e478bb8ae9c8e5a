/*
 * Stands in for the player and item mixins by posting their events directly with objects built on
 * the fixture's player and level: a held stack, a dropped item entity, a block hit and a placement
 * context. The single test runs in phases that share these objects: vetoAll cancels every
 * cancelable event, then listeners lower item damage and add an attribute modifier that the test
 * reads back as a poster would, then a catch-all listener records notifications in posting order.
 * Last, the dimension-change mixin is applied to a fresh player through EventFixture.applied, and
 * its two handlers are called for a move within the same level to show that nothing more is
 * posted.
 */
package dev.ixdelix.gemini.event;

import static org.junit.jupiter.api.Assertions.*;

import dev.ixdelix.gemini.event.entity.player.AdvancementEarnEvent;
import dev.ixdelix.gemini.event.entity.player.ItemAttributeModifierEvent;
import dev.ixdelix.gemini.event.entity.player.ItemStackedOnOtherEvent;
import dev.ixdelix.gemini.event.entity.player.PlayerBreakBlockEvent;
import dev.ixdelix.gemini.event.entity.player.PlayerChangedDimensionEvent;
import dev.ixdelix.gemini.event.entity.player.PlayerContainerEvent;
import dev.ixdelix.gemini.event.entity.player.PlayerInteractBlockEvent;
import dev.ixdelix.gemini.event.entity.player.PlayerItemCraftedEvent;
import dev.ixdelix.gemini.event.entity.player.PlayerItemPickupEvent;
import dev.ixdelix.gemini.event.entity.player.PlayerItemSmeltedEvent;
import dev.ixdelix.gemini.event.entity.player.PlayerNegotiationEvent;
import dev.ixdelix.gemini.event.entity.player.PlayerPlaceBlockEvent;
import dev.ixdelix.gemini.event.entity.player.PlayerUseItemEvent;
import dev.ixdelix.gemini.event.entity.player.PlayerXpPickupEvent;
import dev.ixdelix.gemini.event.item.ItemCooldownEndEvent;
import dev.ixdelix.gemini.event.item.ItemCooldownStartEvent;
import dev.ixdelix.gemini.event.item.ItemDamageEvent;
import dev.ixdelix.gemini.event.item.ItemEntityPickupEvent;
import dev.ixdelix.gemini.event.item.ItemTossEvent;
import dev.ixdelix.gemini.event.item.ItemUseFinishEvent;
import dev.ixdelix.gemini.event.item.ItemUseStartEvent;
import dev.ixdelix.gemini.event.item.ItemUseStopEvent;
import dev.ixdelix.gemini.mixin.event.PlayerChangedDimensionEventMixin;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.class_1268;
import net.minecraft.class_1297;
import net.minecraft.class_1303;
import net.minecraft.class_1304;
import net.minecraft.class_1320;
import net.minecraft.class_1322;
import net.minecraft.class_1542;
import net.minecraft.class_1735;
import net.minecraft.class_1747;
import net.minecraft.class_1750;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1890;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_2535;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_3965;
import net.minecraft.class_5321;
import net.minecraft.class_5454;
import net.minecraft.class_5536;
import net.minecraft.class_6880;
import net.minecraft.class_7924;
import net.minecraft.class_8779;
import net.minecraft.class_9285;
import net.minecraft.class_9334;
import org.junit.jupiter.api.Test;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/** Issue 6, family 1: player and item events as their mixins post them. */
class PlayerItemEventsTest extends EventFixture {
    @Test
    void listenersVetoPlayerAndItemActionsAndChangeWhatThePostersReadBack() throws Exception {
        // The held stack goes into the player's hand through method_6122, so method_5998(hand) in
        // the posts below reads the same stack back.
        class_1799 held = stack();
        class_1268 hand = class_1268.field_5808;
        player.method_6122(hand, held);
        class_1542 drop = new class_1542(level, 0, 64, 0, stack());
        class_2338 pos = new class_2338(3, 64, 3);
        // The hit and the placement context point at the same position, so the place event gets
        // its position and state from the context exactly as the block item would compute them.
        class_3965 hit = new class_3965(new class_243(3, 64, 3), class_2350.field_11036, pos, false);
        class_1747 blockItem = new class_1747(class_2246.field_10422, new class_1792.class_1793());
        class_1750 placing = new class_1750(level, player, hand, new class_1799(blockItem), hit);
        vetoAll();
        List<GeminiEvent> vetoed = List.of(
                GeminiEvents.post(new ItemEntityPickupEvent(player, drop, drop.method_6983(), ItemEntityPickupEvent.Phase.PRE)),
                GeminiEvents.post(new PlayerItemPickupEvent(player, drop, drop.method_6983(), PlayerItemPickupEvent.Phase.PRE)),
                GeminiEvents.post(new PlayerXpPickupEvent(player, new class_1303() {}, 0)),
                GeminiEvents.post(new ItemTossEvent(player, held)),
                GeminiEvents.post(new PlayerBreakBlockEvent(player, pos, level.method_8320(pos))),
                GeminiEvents.post(new PlayerPlaceBlockEvent(player, placing.method_8037(), blockItem.method_7711().method_9605(placing), placing.method_8041())),
                GeminiEvents.post(new PlayerInteractBlockEvent(player, hand, held, hit)),
                GeminiEvents.post(new PlayerUseItemEvent(player, hand, held)),
                GeminiEvents.post(new ItemUseStartEvent(player, player.method_5998(hand), hand)),
                GeminiEvents.post(new ItemUseFinishEvent(player, player.method_6030())),
                GeminiEvents.post(new ItemCooldownStartEvent(held.method_7909(), 20)),
                GeminiEvents.post(new ItemStackedOnOtherEvent(held, stack(), new class_1735(null, 0, 0, 0), class_5536.field_27013, player.field_7512)),
                GeminiEvents.post(new PlayerNegotiationEvent(new class_2535())));
        // Every event in the list is canceled, including both PRE phase pickups, since the only
        // listener cancels whatever reports itself cancelable.
        assertTrue(vetoed.stream().allMatch(GeminiEvent::isCanceled));
        // Drops the veto before the next phase so the damage and modifier events below are not
        // canceled.
        unsubscribe();

        // Changes: the damage the item takes, the modifiers the stack hands on.
        class_6880<class_1320> armor = class_6880.method_40223(new class_1320("attribute.events2.armor", 0) {});
        // Both attribute holders wrap anonymous attributes with method_40223, so they need no
        // registry and compare only to themselves as map keys.
        class_6880<class_1320> speed = class_6880.method_40223(new class_1320("attribute.events2.speed", 0) {});
        // One modifier shared by both attributes: value 1 with operation field_6328, under the id
        // events2:plus_one.
        class_1322 plusOne = new class_1322(class_2960.method_60655("events2", "plus_one"), 1, class_1322.class_1323.field_6328);
        on(ItemDamageEvent.class, e -> e.setAmount(e.getAmount() - 2));
        on(ItemAttributeModifierEvent.class, e -> e.addModifier(speed, plusOne));
        ItemDamageEvent damage = GeminiEvents.post(new ItemDamageEvent(held, player, class_1304.field_6173, 3));
        // Worked example: the item would take 3, the listener subtracts 2, so the amount read back
        // is 1; a canceled event would count as 0, as a poster skipping the damage would treat it.
        assertEquals(1, damage.isCanceled() ? 0 : damage.getAmount());
        // Gives the stack a component listing armor with plusOne for slot field_6173, so the
        // stack's own modifiers for that slot are not empty.
        held.method_57379(class_9334.field_49636, new class_9285(List.of(new class_9285.class_9287(armor, plusOne, class_1304.field_6173))));
        Map<class_6880<class_1320>, class_1322> modifiers = new LinkedHashMap<>();
        // modifiers gathers first the stack's own entries for the slot, defaulting to field_49326
        // if the component were absent, then those added by class_1890.method_60140 for the same
        // slot.
        held.method_57825(class_9334.field_49636, class_9285.field_49326).method_57482(class_1304.field_6173, modifiers::put);
        class_1890.method_60140(held, class_1304.field_6173, modifiers::put);
        Map<class_6880<class_1320>, class_1322> handedOn = new LinkedHashMap<>();
        // The expected map holds the armor entry read from the stack and the speed entry the
        // listener added, so posting keeps what was passed in and adds to it.
        GeminiEvents.post(new ItemAttributeModifierEvent(held, class_1304.field_6173, modifiers)).getModifiers().forEach(handedOn::put);
        assertEquals(Map.of(armor, plusOne, speed, plusOne), handedOn);

        // Notifications reach listeners with what the game passed.
        List<String> seen = new ArrayList<>();
        // Subscribed before the type-specific listeners below, yet the expected list shows it runs
        // after them: "earned" precedes AdvancementEarnEvent and the dimension string precedes
        // PlayerChangedDimensionEvent.
        on(GeminiEvent.class, e -> seen.add(e.getClass().getSimpleName()));
        // A key in registry field_41223 with id events2:elsewhere, which only needs to differ from
        // the player's current level key.
        class_5321<class_1937> elsewhere = class_5321.method_29179(class_7924.field_41223, class_2960.method_60655("events2", "elsewhere"));
        on(PlayerChangedDimensionEvent.class, e -> seen.add(e.getFrom().method_29177() + ">" + e.getTo().method_29177()));
        class_8779 advancement = new class_8779() {};
        on(AdvancementEarnEvent.class, e -> seen.add(e.getAdvancement() == advancement ? "earned" : "other"));
        // The POST pickup gets a copy of the drop's stack from method_7972, while the player
        // pickup gets the stack itself.
        GeminiEvents.post(new ItemEntityPickupEvent(player, drop, drop.method_6983().method_7972(), ItemEntityPickupEvent.Phase.POST));
        GeminiEvents.post(new PlayerItemPickupEvent(player, drop, drop.method_6983(), PlayerItemPickupEvent.Phase.POST));
        GeminiEvents.post(new PlayerItemCraftedEvent(player, held, held.method_7972()));
        GeminiEvents.post(new PlayerItemSmeltedEvent(player, held));
        GeminiEvents.post(new ItemCooldownEndEvent(held.method_7909()));
        GeminiEvents.post(new ItemUseStopEvent(player, player.method_6030()));
        GeminiEvents.post(new PlayerContainerEvent(player, PlayerContainerEvent.Phase.OPEN, player.field_7512));
        GeminiEvents.post(new AdvancementEarnEvent(player, advancement));
        // The source key comes from the player's current level, which the expected list shows as
        // minecraft:overworld.
        GeminiEvents.post(new PlayerChangedDimensionEvent(player, player.method_51469().method_27983(), elsewhere));
        assertEquals(List.of("ItemEntityPickupEvent", "PlayerItemPickupEvent", "PlayerItemCraftedEvent", "PlayerItemSmeltedEvent",
                "ItemCooldownEndEvent", "ItemUseStopEvent", "PlayerContainerEvent", "earned", "AdvancementEarnEvent",
                "minecraft:overworld>events2:elsewhere", "PlayerChangedDimensionEvent"), seen);

        // PlayerChangedDimensionEventMixin posts nothing for a teleport within the player's dimension.
        class_3222 traveller = applied(class_3222.class, PlayerChangedDimensionEventMixin.class);
        // The traveller must be in the level first, so capture sees the same level that sameLevel
        // targets.
        traveller.method_51502(level);
        class_5454 sameLevel = new class_5454(level);
        // A non-cancelable callback named after method_5731 whose return value is the traveller
        // itself, as after a move that kept the entity.
        CallbackInfoReturnable<class_1297> moved = new CallbackInfoReturnable<>("method_5731", false, traveller);
        // Capture runs before the changed handler, as in the injected code, so the changed handler
        // compares against the dimension recorded here.
        handler(traveller, "gemini$captureDimension", sameLevel, moved);
        handler(traveller, "gemini$changedDimension", sameLevel, moved);
        // Still the eleven entries from the notification phase: a move within one level posts no
        // event.
        assertEquals(11, seen.size());
    }
}

/*
 * Manages placeholder map items handed out while a locate runs. createPending builds a map item
 * whose class_9334.field_49628 data carries a pending flag and a random UUID. complete and
 * invalidate later use that UUID to find every copy of the placeholder, in the block entity at
 * origin and in each online player's open menu slots, and swap it out. complete turns the pending
 * stack into the finished map, and invalidate replaces the copies with a plain item and empties
 * the stack. pendingId throws on untagged stacks, so check isPending first.
 */
package dev.ixdelix.gemini.locate.internal;

import dev.ixdelix.gemini.locate.GeminiLocate;

import java.util.UUID;

import net.minecraft.class_1263;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1806;
import net.minecraft.class_1914;
import net.minecraft.class_1915;
import net.minecraft.class_1916;
import net.minecraft.class_22;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_6880;
import net.minecraft.class_9209;
import net.minecraft.class_9279;
import net.minecraft.class_9292;
import net.minecraft.class_9294;
import net.minecraft.class_9334;
import net.minecraft.class_9428;

import org.jetbrains.annotations.Nullable;

public final class LocateMaps {
    /**
     * Both keys sit inside the class_9334.field_49628 data, next to any other entries the stack
     * already has.
     */
    private static final String PENDING = "gemini$locate_pending";
    private static final String PENDING_ID = "gemini$locate_pending_id";

    private LocateMaps() {
    }

    public static class_1799 createPending(class_3218 level, byte scale) {
        // The 0,0 coordinates only serve the placeholder; complete builds a new map at the
        // target's x and z.
        class_1799 stack = class_1806.method_8005(level, 0, 0, scale, true, true);
        // Sets class_9334.field_50239 to the translatable key menu.working while the search runs.
        stack.method_57379(
                class_9334.field_50239, class_2561.method_43471("menu.working"));
        // Every copy of one placeholder shares this UUID, while separate placeholders get
        // different ones, so replacement touches only copies of this stack.
        markPending(stack, UUID.randomUUID());
        return stack;
    }

    public static boolean isPending(class_1799 stack) {
        class_9279 data = stack.method_57824(class_9334.field_49628);
        // Only the flag's presence is checked; the UUID is read separately by pendingId.
        return data != null && data.method_57450(PENDING);
    }

    public static void complete(
            class_1799 pending,
            class_3218 level,
            class_2338 target,
            int scale,
            class_6880<class_9428> decoration,
            @Nullable class_2561 name,
            @Nullable class_2338 origin) {
        // Read first because pendingId throws once clearPending has removed the tags.
        UUID id = pendingId(pending);
        class_1799 completed = class_1806.method_8005(
                level, target.method_10263(), target.method_10260(), (byte) scale, true, true);
        class_1806.method_8002(level, completed);
        class_22.method_110(completed, target, "+", decoration);
        // The pending stack takes three map components of the new map, so the stack the caller
        // holds becomes the finished map.
        transferMapComponents(completed, pending);
        // Without a name the stack keeps the menu.working text set at creation.
        if (name != null) {
            pending.method_57379(class_9334.field_50239, name);
        }
        clearPending(pending);
        replaceContainers(level, id, pending, origin);
    }

    public static void invalidate(class_1799 pending, class_3218 level, @Nullable class_2338 origin) {
        UUID id = pendingId(pending);
        class_1799 replacement = new class_1799(class_1802.field_8895);
        // Each match gets its own copy of replacement; the pending stack is emptied whether or not
        // a copy was found.
        if (!replaceContainers(level, id, replacement, origin)) {
            pending.method_7939(0);
            return;
        }
        pending.method_7939(0);
    }

    public static UUID pendingId(class_1799 stack) {
        class_9279 data = stack.method_57824(class_9334.field_49628);
        if (data == null || !data.method_57450(PENDING_ID)) {
            throw new IllegalArgumentException("Item stack is not a pending Gemini locate map");
        }
        // Only reached when PENDING_ID exists, so the UUID read always finds a value.
        return data.method_57461().method_25926(PENDING_ID);
    }

    public static void invalidateMerchantOffer(
            class_1915 merchant,
            class_1914 offer,
            class_1799 pending,
            class_3218 level,
            @Nullable class_2338 origin) {
        // The config picks between removing the offer and writing the list back through
        // method_8261, or calling method_8254 on the offer while keeping it.
        if (GeminiLocate.config().removeInvalidMerchantOffers) {
            class_1916 offers = merchant.method_8264();
            offers.remove(offer);
            merchant.method_8261(offers);
        } else {
            offer.method_8254();
        }
        invalidate(pending, level, origin);
        // By now invalidate has set the pending stack's count to zero.
        merchant.method_8258(pending);
    }

    private static void transferMapComponents(class_1799 source, class_1799 target) {
        target.method_57379(
                class_9334.field_49646,
                source.method_57824(class_9334.field_49646));
        target.method_57379(
                class_9334.field_49647,
                source.method_57824(class_9334.field_49647));
        target.method_57379(
                class_9334.field_49645,
                source.method_57824(class_9334.field_49645));
    }

    private static void markPending(class_1799 stack, UUID id) {
        class_9279.method_57452(class_9334.field_49628, stack, tag -> {
            tag.method_10556(PENDING, true);
            tag.method_25927(PENDING_ID, id);
        });
    }

    /**
     * Removes only the two keys; other entries survive, and the whole component goes only once the
     * tag is empty.
     */
    private static void clearPending(class_1799 stack) {
        class_9279 data = stack.method_57824(class_9334.field_49628);
        if (data == null) {
            return;
        }
        class_2487 tag = data.method_57461();
        tag.method_10551(PENDING);
        tag.method_10551(PENDING_ID);
        if (tag.method_33133()) {
            stack.method_57381(class_9334.field_49628);
        } else {
            stack.method_57379(class_9334.field_49628, class_9279.method_57456(tag));
        }
    }

    private static boolean replaceContainers(
            class_3218 level, UUID id, class_1799 replacement, @Nullable class_2338 origin) {
        // Becomes true if any slot matched, whether in the container or in a player's menu.
        boolean replaced = false;
        if (origin != null) {
            // Only a block entity at origin that is a class_1263 is searched; a null origin skips
            // this step.
            class_2586 blockEntity = level.method_8321(origin);
            if (blockEntity instanceof class_1263 container) {
                replaced |= replace(container, id, replacement);
            }
        }
        for (class_3222 player : level.method_8503().method_3760().method_14571()) {
            for (class_1735 slot : player.field_7512.field_7761) {
                class_1799 stack = slot.method_7677();
                if (isPending(stack) && pendingId(stack).equals(id)) {
                    // Each slot gets its own copy, so no two slots share one stack instance.
                    slot.method_7673(replacement.method_7972());
                    slot.method_7668();
                    replaced = true;
                }
            }
            // Called for every online player, even when none of their slots changed.
            player.field_7512.method_7623();
        }
        return replaced;
    }

    private static boolean replace(class_1263 container, UUID id, class_1799 replacement) {
        boolean replaced = false;
        // Every matching slot is replaced, not just the first one, since one container can hold
        // several copies.
        for (int slot = 0; slot < container.method_5439(); slot++) {
            class_1799 stack = container.method_5438(slot);
            if (isPending(stack) && pendingId(stack).equals(id)) {
                container.method_5447(slot, replacement.method_7972());
                replaced = true;
            }
        }
        // method_5431 runs only when something changed.
        if (replaced) {
            container.method_5431();
        }
        return replaced;
    }
}

/*
 * Registers the network used by the network tests when the test mod initialises, before any join:
 * a required channel with record messages both ways and an optional channel with named string and
 * integer messages. Every handler appends what it receives to SERVER or CLIENT, which the tests
 * clear and assert.
 */
package dev.ixdelix.gemini.network;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import net.fabricmc.api.ModInitializer;
import net.minecraft.class_2960;
import net.minecraft.class_3222;

/** The test mod's network (test fabric.mod.json): a required and an optional channel, registered before the join. */
public class NetworkTestMod implements ModInitializer {
    static final class_2960 MAIN_ID = class_2960.method_60655("gemini_testmod", "net");
    static final class_2960 EXTRA_ID = class_2960.method_60655("gemini_testmod", "net_extra");
    /**
     * Plain lists shared by handlers and tests; the tests read them only after sends or ticks have
     * finished.
     */
    static final List<Received> SERVER = new ArrayList<>();
    static final List<Object> CLIENT = new ArrayList<>();
    static NetworkChannel main;
    static NetworkChannel extra;

    record Ping(String text, List<Integer> numbers) {
    }

    record Pong(String text, Optional<class_2960> id) {
    }

    record Blob(int index, byte[] data) {
    }

    record Received(Object message, class_3222 player) {
    }

    @Override
    public void onInitialize() {
        // A required channel makes either side disconnect when the other lacks it, as the fault
        // tests show.
        main = GeminiNetwork.channel(MAIN_ID).required();
        main.registerServerbound(Ping.class, RecordCodecs.create(Ping.class), (ping, player) -> {
            // The text fail makes the handler throw, which the bundle test uses to show that later
            // entries still run.
            if (ping.text().equals("fail")) {
                throw new IllegalStateException("handler fails on purpose");
            }
            SERVER.add(new Received(ping, player));
        });
        // Clientbound handlers receive only the message, so CLIENT holds the messages themselves.
        main.registerClientbound(Pong.class, RecordCodecs.create(Pong.class), CLIENT::add);
        main.registerClientbound(Blob.class, RecordCodecs.create(Blob.class), CLIENT::add);
        extra = GeminiNetwork.channel(EXTRA_ID).optional();
        // Types that are not records get an explicit name and codec, which form the payload ids
        // net_extra/note and count.
        extra.registerClientbound("note", String.class, NetworkCodecs.STRING, CLIENT::add);
        extra.registerServerbound("count", Integer.class, NetworkCodecs.VAR_INT, (count, player) -> SERVER.add(new Received(count, player)));
    }

    /**
     * Records compare by value, so a fresh pong with the same text equals the one that was
     * received.
     */
    static Pong pong(String text) {
        return new Pong(text, Optional.empty());
    }
}

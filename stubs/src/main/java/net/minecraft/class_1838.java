/* Stand-in for Minecraft's item usage context (class_1838): only the members this mod calls, plain behaviour. */
package net.minecraft;

public class class_1838 {
    private final class_1937 world;
    private final class_1657 player;
    private final class_1799 stack;
    private final class_3965 hit;

    public class_1838(class_1937 world, class_1657 player, class_1268 hand, class_1799 stack, class_3965 hit) {
        this.world = world;
        this.player = player;
        this.stack = stack;
        this.hit = hit;
    }

    /** getWorld */
    public class_1937 method_8045() {
        return this.world;
    }

    /** getBlockPos */
    public class_2338 method_8037() {
        return this.hit.method_17777();
    }

    /** getStack */
    public class_1799 method_8041() {
        return this.stack;
    }

    /** getPlayer: null when no player uses it */
    public class_1657 method_8036() {
        return this.player;
    }
}

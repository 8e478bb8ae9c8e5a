/*
 * EntityEvent subtype for a mob despawn check. It carries a fixed reason and a three-way Result
 * that handlers may set, starting at DEFAULT.
 */
package dev.ixdelix.gemini.event.spawn;

import dev.ixdelix.gemini.event.entity.EntityEvent;

import java.util.Objects;

import net.minecraft.class_1297;
import net.minecraft.class_1308;

public class MobDespawnEvent extends EntityEvent {
    private final class_1297.class_5529 reason;
    private Result result = Result.DEFAULT;

    public MobDespawnEvent(class_1308 mob, class_1297.class_5529 reason) {
        super(mob);
        this.reason = Objects.requireNonNull(reason, "reason");
    }

    /**
     * This convenience form supplies class_1297.class_5529.field_26999 as the reason.
     */
    public MobDespawnEvent(class_1308 mob) {
        this(mob, class_1297.class_5529.field_26999);
    }

    public class_1308 getMob() {
        // The cast holds because both constructors pass a class_1308 to the superclass.
        return (class_1308) getEntity();
    }

    public class_1297.class_5529 getReason() {
        return reason;
    }

    public Result getDespawnResult() {
        return result;
    }

    /**
     * Null is rejected, so getDespawnResult always returns ALLOW, DEFAULT or DENY.
     */
    public void setDespawnResult(Result result) {
        this.result = Objects.requireNonNull(result, "result");
    }

    public enum Result {
        ALLOW,
        DEFAULT,
        DENY
    }
}

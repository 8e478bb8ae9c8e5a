/*
 * Cancelable event tying a class_1676 to its class_239; the projectile lives only in the base
 * entity field and is cast back on read.
 */
package dev.ixdelix.gemini.event.entity;

import dev.ixdelix.gemini.event.Cancelable;

import java.util.Objects;

import net.minecraft.class_1676;
import net.minecraft.class_239;

/**
 * Carries a projectile and the hit result it produced.
 */
@Cancelable
public class ProjectileImpactEvent extends EntityEvent {

    private final class_239 hitResult;

    public ProjectileImpactEvent(class_1676 projectile, class_239 hitResult) {
        super(projectile);
        this.hitResult = Objects.requireNonNull(hitResult, "hitResult");
    }

    public class_1676 getProjectile() {
        // This cast cannot fail, since the sole constructor accepts only a class_1676.
        return (class_1676) getEntity();
    }

    public class_239 getHitResult() {
        return hitResult;
    }
}

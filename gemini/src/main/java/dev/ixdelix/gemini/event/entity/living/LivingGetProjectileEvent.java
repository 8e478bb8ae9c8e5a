/*
 * Pairs a fixed class_1799 weapon with a replaceable class_1799 projectile, and both must be
 * non-null.
 */
package dev.ixdelix.gemini.event.entity.living;

import dev.ixdelix.gemini.event.Cancelable;
import dev.ixdelix.gemini.event.entity.LivingEvent;

import java.util.Objects;

import net.minecraft.class_1309;
import net.minecraft.class_1799;

@Cancelable
public class LivingGetProjectileEvent extends LivingEvent {
    private final class_1799 weapon;
    private class_1799 projectile;

    public LivingGetProjectileEvent(class_1309 entity, class_1799 weapon, class_1799 projectile) {
        super(entity);
        this.weapon = Objects.requireNonNull(weapon, "weapon");
        this.projectile = Objects.requireNonNull(projectile, "projectile");
    }

    public class_1799 getWeapon() {
        return this.weapon;
    }

    public class_1799 getProjectile() {
        return this.projectile;
    }

    public void setProjectile(class_1799 projectile) {
        // Null is refused here as in the constructor, so getProjectile never returns null.
        this.projectile = Objects.requireNonNull(projectile, "projectile");
    }
}

/* Stand-in for Minecraft's explosion behaviour (class_5362): the stock answers an explosion asks for each block and
   entity; the entity's exposure counts as full (the stand-in casts no rays). */
package net.minecraft;

import java.util.Optional;

public class class_5362 {
    public class_5362() {
    }

    /** getBlastResistance: none for air, else the block's */
    public Optional<Float> method_29555(class_1927 explosion, class_1922 world, class_2338 pos, class_2680 state, class_3610 fluid) {
        return state.method_26215() && fluid.method_15769() ? Optional.empty() : Optional.of(state.method_26204().method_9520());
    }

    /** shouldDamage */
    public boolean method_55504(class_1927 explosion, class_1297 entity) {
        return true;
    }

    /** calculateDamage: falls off with the distance over twice the power */
    public float method_55115(class_1927 explosion, class_1297 entity) {
        float range = explosion.power * 2.0F;
        double distance = Math.sqrt(entity.method_5707(new class_243(explosion.x, explosion.y, explosion.z))) / range;
        double exposure = 1.0D - distance;
        return (float) ((exposure * exposure + exposure) / 2.0D * 7.0D * range + 1.0D);
    }

    /** getKnockbackModifier */
    public float method_57007(class_1297 entity) {
        return 1.0F;
    }
}

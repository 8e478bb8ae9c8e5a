/* Stand-in for Minecraft's explosion (class_1927): only the members this mod calls, plain behaviour. Built by the
   level's explode call with its settings (read back through the plain final fields), method_8348 asks the behaviour
   (class_5362) about each block and entity of the level: a block at distance d within the power is hit when
   power - 0.75 d - 0.3 (resistance + 0.3) > 0 (one straight ray, nothing in between); an entity within twice the power
   is damaged when shouldDamage allows and pushed away by (1 - distance / (2 power)) times the knockback modifier. */
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_1927 {
    private final List<class_2338> affectedBlocks = new ArrayList<>();

    public final class_1937 world;
    public final class_1297 entity;
    public final class_1282 damageSource;
    public final class_5362 behavior;
    public final double x;
    public final double y;
    public final double z;
    public final float power;
    public final boolean createFire;
    public final class_1937.class_7867 sourceType;
    public final class_2394 particle;
    public final class_2394 emitterParticle;
    public final class_6880<class_3414> soundEvent;

    protected class_1927() {
        this(null, null, null, new class_5362(), 0, 0, 0, 0, false, null, null, null, null);
    }

    public class_1927(class_1937 world, class_1297 entity, class_1282 damageSource, class_5362 behavior, double x, double y, double z,
            float power, boolean createFire, class_1937.class_7867 sourceType, class_2394 particle, class_2394 emitterParticle,
            class_6880<class_3414> soundEvent) {
        this.world = world;
        this.entity = entity;
        this.damageSource = damageSource;
        this.behavior = behavior;
        this.x = x;
        this.y = y;
        this.z = z;
        this.power = power;
        this.createFire = createFire;
        this.sourceType = sourceType;
        this.particle = particle;
        this.emitterParticle = emitterParticle;
        this.soundEvent = soundEvent;
    }

    /** collectBlocksAndDamageEntities */
    public void method_8348() {
        class_243 center = new class_243(this.x, this.y, this.z);
        this.world.blockStates.forEach((pos, state) -> {
            double distance = Math.sqrt(new class_243(pos.method_10263() + 0.5D, pos.method_10264() + 0.5D, pos.method_10260() + 0.5D).method_1025(center));
            if (distance > this.power) {
                return;
            }
            float intensity = this.power - 0.75F * (float) distance;
            java.util.Optional<Float> resistance = this.behavior.method_29555(this, this.world, pos, state, state.method_26227());
            if (resistance.isPresent()) {
                intensity -= (resistance.get() + 0.3F) * 0.3F;
            }
            if (intensity > 0.0F) {
                this.affectedBlocks.add(pos);
            }
        });
        float range = this.power * 2.0F;
        for (class_1297 target : java.util.List.copyOf(this.world.entities)) {
            double distance = Math.sqrt(target.method_5707(center)) / range;
            if (distance > 1.0D) {
                continue;
            }
            double dx = target.method_23317() - this.x;
            double dy = target.method_23318() - this.y;
            double dz = target.method_23321() - this.z;
            double length = Math.sqrt(dx * dx + dy * dy + dz * dz);
            if (length == 0.0D) {
                continue;
            }
            if (this.behavior.method_55504(this, target)) {
                target.method_5643(this.damageSource, this.behavior.method_55115(this, target));
            }
            double push = (1.0D - distance) * this.behavior.method_57007(target) / length;
            class_243 velocity = target.method_18798();
            target.method_18799(new class_243(velocity.field_1352 + dx * push, velocity.field_1351 + dy * push, velocity.field_1350 + dz * push));
        }
    }

    /** getAffectedBlocks */
    public List<class_2338> method_8346() {
        return this.affectedBlocks;
    }
}

/* Stand-in for Minecraft's living entity (class_1309): plain state only. */
package net.minecraft;

public class class_1309 extends class_1297 {
    private class_1799 mainHandStack = class_1799.field_8037;
    private class_1799 offHandStack = class_1799.field_8037;

    protected class_1309() {
    }

    /** getMainHandStack */
    public class_1799 method_6047() {
        return this.mainHandStack;
    }

    /** getOffHandStack */
    public class_1799 method_6079() {
        return this.offHandStack;
    }

    private final java.util.Map<class_6880<class_1320>, class_1324> attributes = new java.util.HashMap<>();
    private final java.util.Map<class_6880<class_1291>, class_1293> effects = new java.util.LinkedHashMap<>();
    private float health = 20.0F;
    private class_1799 activeItem = class_1799.field_8037;

    /** Stand-in (the game takes them from the entity type): gives the entity a fresh instance of each attribute of the set. */
    public void setAttributes(class_5132 attributes) {
        this.attributes.clear();
        attributes.field_23713.forEach((attribute, template) -> {
            class_1324 instance = new class_1324(attribute);
            instance.method_6192(template.method_6201());
            this.attributes.put(attribute, instance);
        });
    }

    /** getAttributeInstance: null when the entity lacks the attribute */
    public class_1324 method_5996(class_6880<class_1320> attribute) {
        return this.attributes.get(attribute);
    }

    /** getMaxHealth */
    public float method_6063() {
        return 20.0F;
    }

    /** getHealth */
    public float method_6032() {
        return this.health;
    }

    /** setHealth: clamped to 0..max */
    public void method_6033(float health) {
        this.health = Math.clamp(health, 0.0F, method_6063());
    }

    /** heal */
    public void method_6025(float amount) {
        if (this.health > 0.0F) {
            method_6033(this.health + amount);
        }
    }

    /** damage: takes the amount off the health; false when already dead */
    @Override
    public boolean method_5643(class_1282 source, float amount) {
        if (this.health <= 0.0F) {
            return false;
        }
        method_6033(this.health - amount);
        return true;
    }

    /** addStatusEffect: replaces the instance of the same effect */
    public boolean method_6092(class_1293 effect) {
        this.effects.put(effect.method_5579(), effect);
        return true;
    }

    /** removeStatusEffect */
    public boolean method_6016(class_6880<class_1291> effect) {
        return this.effects.remove(effect) != null;
    }

    /** getStatusEffect: null when not active */
    public class_1293 method_6112(class_6880<class_1291> effect) {
        return this.effects.get(effect);
    }

    /** hasStatusEffect */
    public boolean method_6059(class_6880<class_1291> effect) {
        return this.effects.containsKey(effect);
    }

    /** isDead */
    public boolean method_29504() {
        return this.health <= 0.0F;
    }

    /** getStackInHand */
    public class_1799 method_5998(class_1268 hand) {
        return hand == class_1268.field_5808 ? this.mainHandStack : this.offHandStack;
    }

    private final java.util.Map<class_1304, class_1799> equipment = new java.util.EnumMap<>(class_1304.class);

    /** getEquippedStack: the hands' stacks for the hand slots */
    public class_1799 method_6118(class_1304 slot) {
        return slot == class_1304.field_6173 ? this.mainHandStack
                : slot == class_1304.field_6171 ? this.offHandStack : this.equipment.getOrDefault(slot, class_1799.field_8037);
    }

    /** equipStack */
    public void method_5673(class_1304 slot, class_1799 stack) {
        if (slot == class_1304.field_6173) {
            this.mainHandStack = stack;
        } else if (slot == class_1304.field_6171) {
            this.offHandStack = stack;
        } else {
            this.equipment.put(slot, stack);
        }
    }

    /** canBreatheInWater: the stand-in's living entities cannot */
    public boolean method_6094() {
        return false;
    }

    /** getAttacker: the stand-in tracks no attacker */
    public class_1309 method_6124() {
        return null;
    }

    /** blockedByShield: the stand-in's entities hold no shield up */
    public boolean method_6061(class_1282 source) {
        return false;
    }

    /** isClimbing: the stand-in has no ladders */
    public boolean method_6101() {
        return false;
    }

    /** getMovementSpeed: the stand-in's entities stand still */
    public float method_6029() {
        return 0.0F;
    }

    /** getActiveItem */
    public class_1799 method_6030() {
        return this.activeItem;
    }

    /** setCurrentHand: stand-in keeps the stack in that hand as the one in use */
    public void method_6019(class_1268 hand) {
        this.activeItem = hand == class_1268.field_5808 ? this.mainHandStack : this.offHandStack;
    }

    /** setStackInHand */
    public void method_6122(class_1268 hand, class_1799 stack) {
        if (hand == class_1268.field_5808) {
            this.mainHandStack = stack;
        } else {
            this.offHandStack = stack;
        }
    }
}

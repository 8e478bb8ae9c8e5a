/* Stand-in for Minecraft's entity (class_1297): plain state only. */
package net.minecraft;

public class class_1297 {
    private class_1299<?> type;
    private class_1937 world;
    private class_243 pos = new class_243(0, 0, 0);
    private final java.util.UUID uuid = java.util.UUID.randomUUID();
    private int air = 300;
    private class_5529 removalReason;
    /** fallDistance */
    public float field_6017;

    protected class_1297() {
    }

    public class_1297(class_1299<?> type, class_1937 world) {
        this.type = type;
        this.world = world;
    }

    /** getWorld */
    public class_1937 method_37908() {
        return this.world;
    }

    /** setWorld */
    public void method_51502(class_1937 world) {
        this.world = world;
    }

    /** getUuid */
    public java.util.UUID method_5667() {
        return this.uuid;
    }

    /** getPos */
    public class_243 method_19538() {
        return this.pos;
    }

    /** getX */
    public double method_23317() {
        return this.pos.field_1352;
    }

    /** getY */
    public double method_23318() {
        return this.pos.field_1351;
    }

    /** getZ */
    public double method_23321() {
        return this.pos.field_1350;
    }

    /** setPosition */
    public void method_5814(double x, double y, double z) {
        this.pos = new class_243(x, y, z);
    }

    /** squaredDistanceTo(Vec3d) */
    public double method_5707(class_243 point) {
        return this.pos.method_1025(point);
    }

    /** getType */
    public class_1299<?> method_5864() {
        return this.type;
    }

    /** getBlockPos */
    public class_2338 method_24515() {
        return class_2338.method_49638(this.pos);
    }

    /** getAir: full unless set */
    public int method_5669() {
        return this.air;
    }

    /** isRemoved */
    public boolean method_31481() {
        return this.removalReason != null;
    }

    /** isAlive */
    public boolean method_5805() {
        return !this.method_31481();
    }

    /** discard */
    public void method_31472() {
        this.removalReason = class_5529.field_26999;
    }

    private final java.util.Set<String> commandTags = new java.util.LinkedHashSet<>();
    private class_243 velocity = new class_243(0, 0, 0);

    /** getCommandTags: the live set */
    public java.util.Set<String> method_5752() {
        return this.commandTags;
    }

    /** addCommandTag: false when present or at the 1024 limit */
    public boolean method_5780(String tag) {
        return this.commandTags.size() < 1024 && this.commandTags.add(tag);
    }

    /** removeCommandTag */
    public boolean method_5738(String tag) {
        return this.commandTags.remove(tag);
    }

    /** getVelocity */
    public class_243 method_18798() {
        return this.velocity;
    }

    /** setVelocity */
    public void method_18799(class_243 velocity) {
        this.velocity = velocity;
    }

    /** damage: a plain entity takes none */
    public boolean method_5643(class_1282 source, float amount) {
        return false;
    }

    /** horizontalSpeed */
    public float field_5973;
    /** prevHorizontalSpeed */
    public float field_6039;
    private final class_5819 random = new class_5819() {
        private final java.util.Random source = new java.util.Random();

        @Override
        public double method_43058() {
            return this.source.nextDouble();
        }
    };

    /** teleport: moves the entity into that level at those coordinates */
    public boolean method_48105(class_3218 world, double x, double y, double z, java.util.Set<class_2709> flags, float yaw, float pitch) {
        this.method_51502(world);
        this.method_5814(x, y, z);
        return true;
    }

    /** getMaxAir */
    public int method_5748() {
        return 300;
    }

    /** isSubmergedIn: the stand-in's entities are in no fluid */
    public boolean method_5777(class_6862<class_3611> fluidTag) {
        return false;
    }

    /** getEyeY: the stand-in's entities have their eyes at their feet */
    public double method_23320() {
        return this.method_23318();
    }

    /** getRandom */
    public class_5819 method_59922() {
        return this.random;
    }

    /** isInvulnerableTo: the stand-in's entities are not invulnerable */
    public boolean method_5679(class_1282 source) {
        return false;
    }

    /** isOnGround: the stand-in's entities stand on the ground */
    public boolean method_24828() {
        return true;
    }

    /** isSprinting */
    public boolean method_5624() {
        return false;
    }

    /** isTouchingWater: the stand-in has no water */
    public boolean method_5799() {
        return false;
    }

    /** hasVehicle: the stand-in's entities ride nothing */
    public boolean method_5765() {
        return false;
    }

    /** RemovalReason */
    public enum class_5529 {
        /** DISCARDED */
        field_26999
    }
}

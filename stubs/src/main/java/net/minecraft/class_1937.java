/* Stand-in for Minecraft's level (class_1937): plain state only. */
package net.minecraft;

public abstract class class_1937 implements class_1922, class_1945 {
    final java.util.Map<class_2338, class_2680> blockStates = new java.util.concurrent.ConcurrentHashMap<>();
    final java.util.List<class_1297> entities = new java.util.concurrent.CopyOnWriteArrayList<>();
    private final class_8109 damageSources = new class_8109();
    /** isClient */
    public boolean field_9236;
    private final java.util.Map<class_2338, class_2586> blockEntities = new java.util.concurrent.ConcurrentHashMap<>();

    /** OVERWORLD */
    public static final class_5321<class_1937> field_25179 = class_5321.method_29179(class_7924.field_41223, class_2960.method_60656("overworld"));

    protected class_1937() {
    }

    /** getBlockState: air where nothing was set */
    @Override
    public class_2680 method_8320(class_2338 pos) {
        return this.blockStates.getOrDefault(pos, class_2246.field_10124.method_9564());
    }

    /** setBlockState */
    public boolean method_8652(class_2338 pos, class_2680 state, int flags) {
        this.blockStates.put(pos, state);
        return true;
    }

    /** getFluidState: the fluid of the block state there */
    public class_3610 method_8316(class_2338 pos) {
        return method_8320(pos).method_26227();
    }

    /** time of day, set by the server level */
    long timeOfDay;

    /** isDay: the stand-in's day is the first half of each 24000 ticks */
    public boolean method_8530() {
        return Math.floorMod(this.timeOfDay, 24000L) < 12000L;
    }

    /** getBlockEntity */
    public class_2586 method_8321(class_2338 pos) {
        return this.blockEntities.get(pos);
    }

    /** addBlockEntity */
    public void method_8438(class_2586 blockEntity) {
        blockEntity.method_31662(this);
        this.blockEntities.put(blockEntity.method_11016(), blockEntity);
    }

    /** whether the position can be reached: every position of the stand-in level can */
    public boolean method_8477(class_2338 pos) {
        return true;
    }

    /** getRegistryManager: the stand-in has no registries in levels */
    public class_5455 method_30349() {
        return class_5455.field_40585;
    }

    /** isClient */
    public boolean method_8608() {
        return this.field_9236;
    }

    /** spawnEntity: the entity joins this level */
    public boolean method_8649(class_1297 entity) {
        entity.method_51502(this);
        this.entities.add(entity);
        return true;
    }

    /** addParticle: the stand-in draws nothing */
    public void method_8406(class_2394 particle, double x, double y, double z, double velocityX, double velocityY, double velocityZ) {
    }

    /** syncWorldEvent: the stand-in has no clients to tell */
    public void method_20290(int eventId, class_2338 pos, int data) {
    }

    /** getServer: a level of no server has none */
    public net.minecraft.server.MinecraftServer method_8503() {
        return null;
    }

    /** getDamageSources */
    public class_8109 method_48963() {
        return this.damageSources;
    }

    /** createExplosion: builds the explosion with these settings and sets it off at once */
    public class_1927 method_8454(class_1297 entity, class_1282 damageSource, class_5362 behavior, double x, double y, double z,
            float power, boolean createFire, class_7867 sourceType, class_2394 particle, class_2394 emitterParticle,
            class_6880<class_3414> soundEvent) {
        class_1927 explosion = new class_1927(this, entity, damageSource, behavior, x, y, z, power, createFire, sourceType,
                particle, emitterParticle, soundEvent);
        explosion.method_8348();
        return explosion;
    }

    /** ExplosionSourceType */
    public enum class_7867 {
        /** NONE */
        field_40888,
        /** BLOCK */
        field_40889,
        /** MOB */
        field_40890,
        /** TNT */
        field_40891
    }
}

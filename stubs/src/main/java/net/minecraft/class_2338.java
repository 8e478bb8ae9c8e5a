/* Stand-in for Minecraft's block position (class_2338): an immutable x, y, z value. */
package net.minecraft;

/**
 * An immutable block position, equal and hashed by its three coordinates; unlike the game's, it
 * extends no vector class and has no mutable subclass.
 */
public class class_2338 {
    /** ORIGIN */
    public static final class_2338 field_10980 = new class_2338(0, 0, 0);

    private final int x;
    private final int y;
    private final int z;

    public class_2338(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /** ofFloored */
    public static class_2338 method_49638(class_243 pos) {
        return new class_2338((int) Math.floor(pos.field_1352), (int) Math.floor(pos.field_1351), (int) Math.floor(pos.field_1350));
    }

    /** ofFloored */
    public static class_2338 method_49637(double x, double y, double z) {
        return new class_2338((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    /** toImmutable: the stand-in's positions are immutable */
    public class_2338 method_10062() {
        return this;
    }

    /** getX */
    public int method_10263() {
        return this.x;
    }

    /** getY */
    public int method_10264() {
        return this.y;
    }

    /** getZ */
    public int method_10260() {
        return this.z;
    }

    /** offset */
    public class_2338 method_10093(class_2350 direction) {
        return new class_2338(this.x + direction.offsetX, this.y + direction.offsetY, this.z + direction.offsetZ);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof class_2338 pos && pos.x == this.x && pos.y == this.y && pos.z == this.z;
    }

    @Override
    public int hashCode() {
        return (this.y + this.z * 31) * 31 + this.x;
    }

    @Override
    public String toString() {
        return "class_2338{x=" + this.x + ", y=" + this.y + ", z=" + this.z + "}";
    }
}

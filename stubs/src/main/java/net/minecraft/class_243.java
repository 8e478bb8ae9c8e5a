/* Stand-in for Minecraft's 3D vector (class_243): only the members this mod calls, plain behaviour. */
package net.minecraft;

/**
 * Vectors with equal coordinates are not equal in this stub, which keeps Object's identity equals,
 * unlike Minecraft's Vec3d, which compares the coordinates.
 */
public class class_243 {
    /** x */
    public final double field_1352;
    /** y */
    public final double field_1351;
    /** z */
    public final double field_1350;

    public class_243(double x, double y, double z) {
        this.field_1352 = x;
        this.field_1351 = y;
        this.field_1350 = z;
    }

    /** add */
    public class_243 method_1019(class_243 other) {
        return new class_243(this.field_1352 + other.field_1352, this.field_1351 + other.field_1351, this.field_1350 + other.field_1350);
    }

    /** subtract */
    public class_243 method_1020(class_243 other) {
        return new class_243(this.field_1352 - other.field_1352, this.field_1351 - other.field_1351, this.field_1350 - other.field_1350);
    }

    /** ofCenter */
    public static class_243 method_24953(class_2338 pos) {
        return new class_243(pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5);
    }

    /** squaredDistanceTo */
    public double method_1025(class_243 other) {
        double dx = other.field_1352 - this.field_1352;
        double dy = other.field_1351 - this.field_1351;
        double dz = other.field_1350 - this.field_1350;
        return dx * dx + dy * dy + dz * dz;
    }
}

/* Stand-in for Minecraft's 3D vector (class_243): only the members this mod calls, plain behaviour. */
package net.minecraft;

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

    /** squaredDistanceTo */
    public double method_1025(class_243 other) {
        double dx = other.field_1352 - this.field_1352;
        double dy = other.field_1351 - this.field_1351;
        double dz = other.field_1350 - this.field_1350;
        return dx * dx + dy * dy + dz * dz;
    }
}

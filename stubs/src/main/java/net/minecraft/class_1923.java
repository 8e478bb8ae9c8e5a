/* Stand-in for Minecraft's chunk position (class_1923): only the members this mod calls, plain behaviour. */
package net.minecraft;

public class class_1923 {
    /** x */
    public final int field_9181;
    /** z */
    public final int field_9180;

    public class_1923(int x, int z) {
        this.field_9181 = x;
        this.field_9180 = z;
    }

    /** toLong */
    public long method_8324() {
        return (long) this.field_9181 & 0xFFFFFFFFL | ((long) this.field_9180 & 0xFFFFFFFFL) << 32;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof class_1923 pos && pos.field_9181 == this.field_9181 && pos.field_9180 == this.field_9180;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(this.method_8324());
    }

    @Override
    public String toString() {
        return "[" + this.field_9181 + ", " + this.field_9180 + "]";
    }
}

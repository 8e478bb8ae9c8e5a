/* Stand-in for Minecraft's status effect instance (class_1293): only the members this mod calls, plain behaviour. */
package net.minecraft;

public class class_1293 {
    private class_6880<class_1291> type;
    private int duration;
    private int amplifier;

    protected class_1293() {
    }

    public class_1293(class_6880<class_1291> type, int duration, int amplifier) {
        this.type = type;
        this.duration = duration;
        this.amplifier = amplifier;
    }

    /** copy constructor */
    public class_1293(class_1293 other) {
        this(other.type, other.duration, other.amplifier);
    }

    /** getEffectType */
    public class_6880<class_1291> method_5579() {
        return this.type;
    }

    /** getDuration */
    public int method_5584() {
        return this.duration;
    }

    /** getAmplifier */
    public int method_5578() {
        return this.amplifier;
    }
}

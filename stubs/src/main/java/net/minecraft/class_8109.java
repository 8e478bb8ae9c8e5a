/* Stand-in for Minecraft's damage sources (class_8109): builds the sources this mod asks for, each with a plain
   damage type. */
package net.minecraft;

public class class_8109 {
    private final class_6880<class_8110> explosion = class_6880.method_40223(new class_8110("explosion"));

    /** explosion(source, attacker) */
    public class_1282 method_48819(class_1297 source, class_1297 attacker) {
        return new class_1282(this.explosion, source, attacker);
    }
}

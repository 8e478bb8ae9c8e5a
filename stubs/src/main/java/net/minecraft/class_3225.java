/* Stand-in for Minecraft's server player interaction manager (class_3225): only the members this mod calls, plain behaviour. */
package net.minecraft;

public class class_3225 {
    /** world */
    protected class_3218 field_14007;
    /** player */
    protected final class_3222 field_14008;

    public class_3225(class_3222 player) {
        this.field_14008 = player;
        this.field_14007 = player.method_51469();
    }
}

/* Stand-in for Minecraft's server login network handler (class_3248): only the members this mod calls, plain behaviour. */
package net.minecraft;

public class class_3248 {
    /** connection */
    final class_2535 field_14158;

    public class_3248(class_2535 connection) {
        this.field_14158 = connection;
    }
}

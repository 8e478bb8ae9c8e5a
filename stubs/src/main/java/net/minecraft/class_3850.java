/* Stand-in for Minecraft's villager data (class_3850): only the members this mod calls, plain behaviour. */
package net.minecraft;

public class class_3850 {
    private final class_3852 profession;

    public class_3850(class_3852 profession) {
        this.profession = profession;
    }

    /** getProfession */
    public class_3852 method_16924() {
        return this.profession;
    }
}

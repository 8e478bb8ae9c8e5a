/* Stand-in for Minecraft's villager entity (class_1646): only the members this mod calls, plain behaviour. */
package net.minecraft;

public class class_1646 extends class_3988 {
    private class_3850 villagerData;

    protected class_1646() {
    }

    /** getVillagerData */
    public class_3850 method_7231() {
        return this.villagerData;
    }
}

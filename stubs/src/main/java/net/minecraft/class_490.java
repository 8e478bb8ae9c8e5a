/* Stand-in for Minecraft's inventory screen (class_490): a container screen for a player. */
package net.minecraft;

public class class_490 extends class_465<class_1703> {
    public class_490(class_1657 player) {
        super(new class_1703() {
        }, class_2561.method_43471("container.crafting"));
    }
}

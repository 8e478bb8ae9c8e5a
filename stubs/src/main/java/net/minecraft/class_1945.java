/* Stand-in for Minecraft's modifiable world (class_1945): only the members this mod calls. */
package net.minecraft;

public interface class_1945 {
    /** spawnEntity */
    boolean method_8649(class_1297 entity);
}

/* Stand-in for Minecraft's registry wrapper (class_7225): only the members this mod calls, plain behaviour. */
package net.minecraft;

public interface class_7225<T> {
    /** WrapperLookup */
    interface class_7874 {
    }
}

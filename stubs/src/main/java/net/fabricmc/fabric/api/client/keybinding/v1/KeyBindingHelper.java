/* Stand-in for Fabric API's key binding helper: keeps the registered key bindings in order. */
package net.fabricmc.fabric.api.client.keybinding.v1;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_304;

public final class KeyBindingHelper {
    private static final List<class_304> KEY_BINDINGS = new ArrayList<>();

    private KeyBindingHelper() {
    }

    /** A key binding registered twice is refused. */
    public static synchronized class_304 registerKeyBinding(class_304 keyBinding) {
        if (KEY_BINDINGS.contains(keyBinding)) {
            throw new IllegalArgumentException("Key binding is already registered");
        }
        KEY_BINDINGS.add(keyBinding);
        return keyBinding;
    }

    /** Stand-in only: the registered key bindings, in order. */
    public static synchronized List<class_304> getKeyBindings() {
        return List.copyOf(KEY_BINDINGS);
    }
}

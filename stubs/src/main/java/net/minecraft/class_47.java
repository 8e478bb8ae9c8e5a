/* Stand-in for Minecraft's loot context (class_47): its level and the parameters it was given. */
package net.minecraft;

import java.util.Map;

public class class_47 {
    private final class_3218 world;
    private final Map<class_169<?>, Object> parameters;

    public class_47(class_3218 world, Map<class_169<?>, Object> parameters) {
        this.world = world;
        this.parameters = Map.copyOf(parameters);
    }

    /** get: null when the parameter was not given */
    @SuppressWarnings("unchecked")
    public <T> T method_296(class_169<T> parameter) {
        return (T) this.parameters.get(parameter);
    }

    /** getWorld */
    public class_3218 method_299() {
        return this.world;
    }
}

/* Stand-in for Minecraft's layered drawer (class_9080): holds its layers in order and renders them in that order. */
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_9080 {
    private final List<class_9081> layers = new ArrayList<>();

    /** addLayer */
    public class_9080 method_55810(class_9081 layer) {
        this.layers.add(layer);
        return this;
    }

    /** render: each layer in the order added */
    public void render(class_332 context, class_9779 tickCounter) {
        for (class_9081 layer : this.layers) {
            layer.render(context, tickCounter);
        }
    }

    /** Layer */
    @FunctionalInterface
    public interface class_9081 {
        void render(class_332 context, class_9779 tickCounter);
    }
}

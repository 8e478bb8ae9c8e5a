/* Stand-in for Fabric API's model modifiers: the after-bake callback and what it is told about the model. */
package net.fabricmc.fabric.api.client.model.loading.v1;

import net.minecraft.class_1087;
import net.minecraft.class_2960;

public final class ModelModifier {
    private ModelModifier() {
    }

    @FunctionalInterface
    public interface AfterBake {
        class_1087 modifyModelAfterBake(class_1087 model, Context context);

        @FunctionalInterface
        interface Context {
            /** The id the model was loaded under, null for models that have none. */
            class_2960 resourceId();
        }
    }
}

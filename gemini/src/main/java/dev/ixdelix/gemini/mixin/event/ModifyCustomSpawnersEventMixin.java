/*
 * Once the class_3218 constructor finishes, its spawner list is copied into a new ArrayList. The
 * copy is handed to a ModifyCustomSpawnersEvent for listeners to edit and is then stored back in
 * place of the old field.
 */
package dev.ixdelix.gemini.mixin.event;

import dev.ixdelix.gemini.event.GeminiEvents;
import dev.ixdelix.gemini.event.spawn.ModifyCustomSpawnersEvent;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_3218;
import net.minecraft.class_5304;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Mutable;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_3218.class)
public abstract class ModifyCustomSpawnersEventMixin {

    @Shadow @Final @Mutable private List<class_5304> field_25141;

    @Inject(method = "<init>", at = @At("TAIL"))
    private void gemini$modifyCustomSpawners(CallbackInfo callback) {
        // Copying first gives listeners a list they can add to or remove from, even if the stored
        // list does not allow changes.
        List<class_5304> mutableSpawners = new ArrayList<>(field_25141);

        GeminiEvents.post(new ModifyCustomSpawnersEvent((class_3218) (Object) this, mutableSpawners));

        field_25141 = mutableSpawners;
    }
}

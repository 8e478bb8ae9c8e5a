/*
 * Exposes three static exception types of class_3079, so the async locate logic can raise the same
 * errors as the original command.
 */
package dev.ixdelix.gemini.mixin.locate;

import com.mojang.brigadier.exceptions.DynamicCommandExceptionType;

import net.minecraft.class_3079;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_3079.class)
public interface LocateCommandAccessor {

    @Accessor("field_39246")
    static DynamicCommandExceptionType gemini$invalidStructure() {
        // Mixin replaces this body with a read of field_39246; the throw is reached only if the
        // accessor was not applied.
        throw new UnsupportedOperationException();
    }

    @Accessor("field_39245")
    static DynamicCommandExceptionType gemini$structureNotFound() {
        throw new UnsupportedOperationException();
    }

    @Accessor("field_39247")
    static DynamicCommandExceptionType gemini$biomeNotFound() {
        throw new UnsupportedOperationException();
    }
}

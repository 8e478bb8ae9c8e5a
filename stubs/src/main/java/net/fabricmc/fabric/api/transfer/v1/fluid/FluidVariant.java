/* Stand-in for Fabric Transfer API's fluid variant: a fluid with its component changes, blank for the empty fluid. */
package net.fabricmc.fabric.api.transfer.v1.fluid;

import java.util.Objects;

import net.fabricmc.fabric.api.transfer.v1.storage.TransferVariant;
import net.minecraft.class_3611;
import net.minecraft.class_3612;
import net.minecraft.class_6880;
import net.minecraft.class_7923;
import net.minecraft.class_9326;

public final class FluidVariant implements TransferVariant<class_3611> {
    private final class_3611 fluid;
    private final class_9326 components;

    private FluidVariant(class_3611 fluid, class_9326 components) {
        this.fluid = Objects.requireNonNull(fluid, "fluid");
        this.components = Objects.requireNonNull(components, "components");
    }

    public static FluidVariant blank() {
        return of(class_3612.field_15906);
    }

    public static FluidVariant of(class_3611 fluid) {
        return of(fluid, class_9326.field_49588);
    }

    /**
     * Unlike Fabric API, which turns a flowing fluid into its still form, a flowing fluid stays as
     * given here, so it never equals the still variant.
     */
    public static FluidVariant of(class_3611 fluid, class_9326 components) {
        return new FluidVariant(fluid, components);
    }

    @Override
    public boolean isBlank() {
        return this.fluid == class_3612.field_15906;
    }

    public class_3611 getFluid() {
        return this.fluid;
    }

    public class_9326 getComponents() {
        return this.components;
    }

    public class_6880<class_3611> getRegistryEntry() {
        return class_7923.field_41173.method_47983(this.fluid);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof FluidVariant variant && variant.fluid == this.fluid && variant.components.equals(this.components);
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.fluid, this.components);
    }
}

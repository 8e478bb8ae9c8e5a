/*
 * Tank-indexed fluid storage in which tanks() gives the count, and fill and drain act on one tank
 * with a simulate flag.
 */
package dev.ixdelix.gemini.capability;

public interface FluidStorageView {
	int tanks();

	GeminiFluidStack getTank(int tank);

	long capacity(int tank);

	long fill(int tank, GeminiFluidStack stack, long amount, boolean simulate);

	GeminiFluidStack drain(int tank, long amount, boolean simulate);
}

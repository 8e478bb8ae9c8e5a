/*
 * Collects mixed item sources in insertion order and later flattens them into one list of
 * class_1799 stacks. The sources are stacks, item-likes, suppliers, stack lists and
 * registry-dependent callbacks. Callers chain add calls, then call resolveStacks with a class_5455
 * before reading getStacks. Until then, getStacks is empty or still holds the previous resolution.
 */
package dev.ixdelix.gemini.creative.client;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1935;
import net.minecraft.class_5455;

public final class ConglomerateOfItems {
	/**
	 * Raw sources exactly as passed to add, kept as Object so resolveStacks can branch on their
	 * runtime type.
	 */
	private final List<Object> entries = new ArrayList<>();
	private final List<class_1799> stacks = new ArrayList<>();

	private ConglomerateOfItems() {}

	public static ConglomerateOfItems create() {
		return new ConglomerateOfItems();
	}

	/**
	 * Returns the live list, which each resolveStacks call clears and refills.
	 */
	public List<class_1799> getStacks() {
		return stacks;
	}

	public void resolveStacks(class_5455 registryAccess) {
		// Clearing first means resolving twice replaces the stacks instead of appending
		// duplicates.
		stacks.clear();
		for (Object entry : entries) {
			if (entry instanceof class_1799 stack) {
				stacks.add(stack);
			} else if (entry instanceof class_1935 itemLike) {
				stacks.add(itemLike.method_8389().method_7854());
			} else if (entry instanceof Supplier<?> supplier && supplier.get() instanceof class_1799 stackFromSupplier) {
				stacks.add(stackFromSupplier);
			} else if (entry instanceof List<?> list) {
				for (Object value : list) {
					if (value instanceof class_1799 stackFromList) {
						stacks.add(stackFromList);
					}
				}
			} else if (entry instanceof RegistryDependentEntry dependentEntry && registryAccess != null) {
				stacks.addAll(dependentEntry.resolve(registryAccess));
			}
		}
	}

	public ConglomerateOfItems add(class_1792 item) {
		entries.add(item);
		return this;
	}

	public ConglomerateOfItems add(class_1799 stack) {
		entries.add(stack);
		return this;
	}

	public ConglomerateOfItems add(class_1935 itemLike) {
		entries.add(itemLike);
		return this;
	}

	public ConglomerateOfItems add(Supplier<class_1799> stack) {
		entries.add(stack);
		return this;
	}

	public ConglomerateOfItems add(List<class_1799> stackList) {
		entries.add(stackList);
		return this;
	}

	public ConglomerateOfItems add(RegistryDependentEntry entry) {
		entries.add(entry);
		return this;
	}

	/**
	 * Hook for stacks that can only be computed with a class_5455; all of the returned list is
	 * appended.
	 */
	@FunctionalInterface
	public interface RegistryDependentEntry {
		List<class_1799> resolve(class_5455 registryAccess);
	}
}

/* Registers a container's static fields into the container's registry, each under namespace:<field name in lower case>. */
package dev.ixdelix.gemini.registration.internal;

import dev.ixdelix.gemini.registration.AutoRegistryContainer;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Locale;

import net.minecraft.class_2378;
import net.minecraft.class_2960;

public final class FieldRegistrationHandler {
	private FieldRegistrationHandler() {
	}

	/**
	 * The container class needs a no-argument constructor; the instance only answers which registry
	 * and which field type. Inner classes are walked with the same container when recursing.
	 */
	public static <C extends AutoRegistryContainer<?>> void register(Class<C> container, String namespace, boolean recurseIntoInnerClasses) {
		AutoRegistryContainer<?> instance;
		try {
			Constructor<C> constructor = container.getDeclaredConstructor();
			constructor.setAccessible(true);
			instance = constructor.newInstance();
		} catch (ReflectiveOperationException exception) {
			throw new IllegalArgumentException("Cannot create registry container " + container.getName(), exception);
		}
		process(container, instance, namespace, recurseIntoInnerClasses);
	}

	private static <T> void process(Class<?> clazz, AutoRegistryContainer<T> container, String namespace, boolean recurseIntoInnerClasses) {
		class_2378<T> registry = container.getRegistry();
		Class<T> type = container.getTargetFieldType();
		for (Field field : clazz.getDeclaredFields()) {
			if (!Modifier.isStatic(field.getModifiers())) {
				continue;
			}
			Object value;
			try {
				field.setAccessible(true);
				value = field.get(null);
			} catch (IllegalAccessException exception) {
				throw new IllegalStateException("Cannot read field " + field, exception);
			}
			if (type.isInstance(value)) {
				class_2378.method_10230(registry, class_2960.method_60655(namespace, field.getName().toLowerCase(Locale.ROOT)), type.cast(value));
			}
		}
		if (recurseIntoInnerClasses) {
			for (Class<?> inner : clazz.getDeclaredClasses()) {
				process(inner, container, namespace, true);
			}
		}
	}
}

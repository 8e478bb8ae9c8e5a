/*
 * Field processor handling one reflected field, given a registry and namespace.
 */
package dev.ixdelix.gemini.registration;

import java.lang.reflect.Field;

public interface SimpleFieldProcessingSubject<T> extends FieldProcessingSubject<T> {
	void processField(T registry, String namespace, Field field);
}

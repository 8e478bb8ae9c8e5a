/* A class whose static fields the registration handler walks: it names the type of the fields it takes. */
package dev.ixdelix.gemini.registration;

public interface FieldProcessingSubject<T> {
	/**
	 * Only static fields holding a value of this type are processed; others are skipped.
	 */
	Class<T> getTargetFieldType();
}

/*
 * Runtime field annotation carrying an optional key, translation and comment, each defaulting to
 * an empty string when omitted.
 */
package dev.ixdelix.gemini.config;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface ConfigEntry {
	String value() default "";

	String translation() default "";

	String comment() default "";
}

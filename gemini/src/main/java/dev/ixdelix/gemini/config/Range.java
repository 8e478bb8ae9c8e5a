/*
 * Runtime field bounds; the defaults span the full double range, so omitting min or max leaves
 * that end open.
 */
package dev.ixdelix.gemini.config;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Range {
	double min() default -Double.MAX_VALUE;

	double max() default Double.MAX_VALUE;
}

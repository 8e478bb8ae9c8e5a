/*
 * Runtime class annotation read by GeminiConfig.register(Class); a blank value or namespace falls
 * back to defaults there.
 */
package dev.ixdelix.gemini.config;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Config {
	String value() default "";

	String namespace() default "";

	boolean nested() default true;
}

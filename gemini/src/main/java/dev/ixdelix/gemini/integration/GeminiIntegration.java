/*
 * Defines the runtime annotation that marks a class as an integration for a target mod id, with a
 * version range and the stages it runs in.
 */
package dev.ixdelix.gemini.integration;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface GeminiIntegration {
    String value();

    String version() default "*";

    GeminiIntegrationType[] type() default {GeminiIntegrationType.COMMON};
}

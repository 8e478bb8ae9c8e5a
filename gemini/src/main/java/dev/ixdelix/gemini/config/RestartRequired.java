/*
 * Memberless runtime field marker; ConfigHandle.needsRestart reports changes to options carrying
 * it.
 */
package dev.ixdelix.gemini.config;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface RestartRequired {
}

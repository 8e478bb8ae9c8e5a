/* Stand-in for Fabric Loader's version predicate: space-separated comparators (>=, >, <=, <, =, ~, ^, x ranges, *),
   all of which must hold; the comparing is java-semver's. */
package net.fabricmc.loader.api.metadata.version;

import com.github.zafarkhaja.semver.Version;
import net.fabricmc.loader.api.VersionParsingException;

import java.util.function.Predicate;

/**
 * This stub makes it a final class, whereas Fabric Loader's VersionPredicate is an interface.
 */
public final class VersionPredicate implements Predicate<net.fabricmc.loader.api.Version> {
    private final String expression;

    private VersionPredicate(String expression) {
        this.expression = expression;
    }

    public static VersionPredicate parse(String text) throws VersionParsingException {
        String trimmed = text.trim();
        if (trimmed.isEmpty() || trimmed.equals("*")) {
            return new VersionPredicate(null);
        }
        String expression = String.join(" & ", trimmed.split("\\s+"));
        try {
            Version.parse("0.0.0").satisfies(expression);
        } catch (RuntimeException exception) {
            throw new VersionParsingException("Invalid version predicate " + text + ": " + exception.getMessage());
        }
        return new VersionPredicate(expression);
    }

    @Override
    public boolean test(net.fabricmc.loader.api.Version version) {
        if (this.expression == null) {
            return true;
        }
        try {
            return Version.parse(version.getFriendlyString().trim(), false).satisfies(this.expression);
        } catch (RuntimeException exception) {
            return false;
        }
    }
}

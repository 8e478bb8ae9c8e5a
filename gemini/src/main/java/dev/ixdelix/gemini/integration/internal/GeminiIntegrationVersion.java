/*
 * Wraps a Fabric VersionPredicate built from an integration's version string, first rewriting
 * bracket intervals into Fabric's comparison syntax. parse trims and normalizes the string and
 * turns a bad range into IllegalArgumentException. matches tests a loader Version, or a string
 * that counts as no match when it cannot be parsed.
 */
package dev.ixdelix.gemini.integration.internal;

import java.util.Objects;

import net.fabricmc.loader.api.Version;
import net.fabricmc.loader.api.VersionParsingException;
import net.fabricmc.loader.api.metadata.version.VersionPredicate;

public final class GeminiIntegrationVersion {
    private final VersionPredicate predicate;

    private GeminiIntegrationVersion(VersionPredicate predicate) {
        this.predicate = predicate;
    }

    public static GeminiIntegrationVersion parse(String specification) {
        String normalized = normalize(Objects.requireNonNull(specification, "specification").trim());
        try {
            return new GeminiIntegrationVersion(VersionPredicate.parse(normalized));
        } catch (VersionParsingException exception) {
            throw new IllegalArgumentException("Invalid integration version range: " + specification, exception);
        }
    }

    public boolean matches(Version version) {
        return this.predicate.test(version);
    }

    public boolean matches(String version) {
        try {
            return this.matches(Version.parse(version));
        } catch (VersionParsingException exception) {
            return false;
        }
    }

    /**
     * An empty string or "*" means any version; strings not bracketed at both ends pass through
     * unchanged for Fabric to parse.
     */
    static String normalize(String specification) {
        if (specification.isEmpty() || specification.equals("*")) {
            return "*";
        }
        char first = specification.charAt(0);
        char last = specification.charAt(specification.length() - 1);
        if ((first != '[' && first != '(') || (last != ']' && last != ')')) {
            return specification;
        }

        String body = specification.substring(1, specification.length() - 1);
        // Limit -1 keeps empty trailing pieces, so "[1.0,)" yields two bounds rather than one.
        String[] bounds = body.split(",", -1);
        if (bounds.length != 2) {
            throw new IllegalArgumentException("Invalid interval: " + specification);
        }

        String lower = bounds[0].trim();
        String upper = bounds[1].trim();
        // Both bounds empty, as in "(,)", means unbounded.
        if (lower.isEmpty() && upper.isEmpty()) {
            return "*";
        }

        // A closed single-point interval such as "[1.2,1.2]" becomes "=1.2".
        if (!lower.isEmpty() && lower.equals(upper) && first == '[' && last == ']') {
            return "=" + lower;
        }

        // Worked examples: "[1.0,2.0)" becomes ">=1.0 <2.0", and "(,3]" becomes "<=3".
        StringBuilder result = new StringBuilder();
        if (!lower.isEmpty()) {
            result.append(first == '[' ? ">=" : ">").append(lower);
        }
        if (!upper.isEmpty()) {
            if (!result.isEmpty()) {
                result.append(' ');
            }
            result.append(last == ']' ? "<=" : "<").append(upper);
        }
        return result.toString();
    }
}

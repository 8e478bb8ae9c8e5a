/* Stand-in for Fabric Loader's version: a semantic version parsed by java-semver (short forms such as 1.2 allowed). */
package net.fabricmc.loader.api;

public final class Version implements Comparable<Version> {
    private final String text;
    final com.github.zafarkhaja.semver.Version semver;

    private Version(String text, com.github.zafarkhaja.semver.Version semver) {
        this.text = text;
        this.semver = semver;
    }

    public static Version parse(String text) throws VersionParsingException {
        try {
            // Text that is not a semantic version throws here, where Fabric Loader falls back to a
            // plain string version.
            return new Version(text, com.github.zafarkhaja.semver.Version.parse(text.trim(), false));
        } catch (RuntimeException exception) {
            throw new VersionParsingException("Invalid version " + text + ": " + exception.getMessage());
        }
    }

    public String getFriendlyString() {
        return this.text;
    }

    @Override
    public int compareTo(Version other) {
        return this.semver.compareTo(other.semver);
    }

    @Override
    public String toString() {
        return this.text;
    }
}

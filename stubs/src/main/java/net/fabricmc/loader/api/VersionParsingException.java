/* Stand-in for Fabric Loader's version parsing error. */
package net.fabricmc.loader.api;

public class VersionParsingException extends Exception {
    public VersionParsingException(String message) {
        super(message);
    }
}

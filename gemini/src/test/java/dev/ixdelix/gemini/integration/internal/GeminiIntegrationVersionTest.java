/* The interval forms of an integration's version range and their bounds. */
package dev.ixdelix.gemini.integration.internal;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

class GeminiIntegrationVersionTest {
    @Test
    void intervalsBecomeComparators() {
        // A closed lower bound becomes >= and an open upper bound becomes <, joined by a space.
        assertEquals(">=1.0 <2.0", GeminiIntegrationVersion.normalize("[1.0,2.0)"));
        // An empty lower bound is left out, so only the upper comparator remains.
        assertEquals("<=3", GeminiIntegrationVersion.normalize("(,3]"));
        // Equal closed bounds become a single exact match, and two empty bounds become the
        // wildcard.
        assertEquals("=1.2", GeminiIntegrationVersion.normalize("[1.2,1.2]"));
        assertEquals("*", GeminiIntegrationVersion.normalize("(,)"));
    }

    @Test
    void boundsAreInclusiveOrExclusiveAsWritten() {
        GeminiIntegrationVersion range = GeminiIntegrationVersion.parse("[1.0,2.0)");
        assertTrue(range.matches("1.0.0"));
        assertTrue(range.matches("1.9.9"));
        // The ) excludes 2.0.0, and the ( in the next line excludes 1.0.0.
        assertFalse(range.matches("2.0.0"));
        assertFalse(GeminiIntegrationVersion.parse("(1.0,]").matches("1.0.0"));
        // A string that is not a version is reported as no match rather than throwing.
        assertFalse(range.matches("not a version"));
    }

    @Test
    void badRangesAreRefused() {
        // An interval with three parts and a comparator with a bound that is not a version are
        // both refused with IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> GeminiIntegrationVersion.parse("[1.0,2.0,3.0]"));
        assertThrows(IllegalArgumentException.class, () -> GeminiIntegrationVersion.parse(">=banana"));
    }
}

/*
 * One scanned annotated class: its target mod id, class name, parsed version range and its stage
 * list, which is never empty.
 */
package dev.ixdelix.gemini.integration.internal;

import dev.ixdelix.gemini.integration.GeminiIntegrationType;

import java.util.List;

record GeminiIntegrationEntry(
        String modId,
        String className,
        GeminiIntegrationVersion version,
        List<GeminiIntegrationType> types
) {
}

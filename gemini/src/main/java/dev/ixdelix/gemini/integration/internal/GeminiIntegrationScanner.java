/*
 * Reads compiled class files with ASM to find the integration annotation without loading or
 * initializing the classes. classFiles lists the .class files under a mod root. scan parses one
 * file, collecting the annotation's mod id, version string and stage enums through a nested
 * visitor, then applies defaults and parses the version range. Any read or parse failure produces
 * an empty result rather than an exception.
 */
package dev.ixdelix.gemini.integration.internal;

import dev.ixdelix.gemini.integration.GeminiIntegration;
import dev.ixdelix.gemini.integration.GeminiIntegrationType;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.stream.Stream;

import org.objectweb.asm.AnnotationVisitor;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.Opcodes;

final class GeminiIntegrationScanner {
    /**
     * JVM type descriptor of the annotation, such as
     * Ldev/ixdelix/gemini/integration/GeminiIntegration;, compared against each class-level
     * annotation.
     */
    private static final String DESCRIPTOR = "L" + GeminiIntegration.class.getName().replace('.', '/') + ";";

    private GeminiIntegrationScanner() {
    }

    static Optional<GeminiIntegrationEntry> scan(Path classFile) {
        try (InputStream input = Files.newInputStream(classFile)) {
            ClassReader reader = new ClassReader(input);
            // One-element array so the anonymous visitor can publish its result; it stays null
            // when the class lacks the annotation.
            AnnotationData[] data = new AnnotationData[1];
            reader.accept(new ClassVisitor(Opcodes.ASM9) {
                @Override
                public AnnotationVisitor visitAnnotation(String descriptor, boolean visible) {
                    if (!DESCRIPTOR.equals(descriptor)) {
                        // Returning null makes ASM skip the values of unrelated annotations.
                        return null;
                    }
                    AnnotationData annotation = new AnnotationData(reader.getClassName().replace('/', '.'));
                    data[0] = annotation;
                    return annotation;
                }
            }, ClassReader.SKIP_CODE | ClassReader.SKIP_DEBUG | ClassReader.SKIP_FRAMES);
            // A missing or blank mod id discards the class.
            if (data[0] == null || data[0].modId == null || data[0].modId.isBlank()) {
                return Optional.empty();
            }
            // An invalid range throws IllegalArgumentException, which the catch below turns into
            // an empty result, so that integration is dropped.
            GeminiIntegrationVersion version = GeminiIntegrationVersion.parse(data[0].version);
            // Omitted annotation elements are not written to the class file, so an empty list
            // falls back to COMMON.
            List<GeminiIntegrationType> types = data[0].types.isEmpty()
                    ? List.of(GeminiIntegrationType.COMMON)
                    : List.copyOf(data[0].types);
            return Optional.of(new GeminiIntegrationEntry(data[0].modId, data[0].className, version, types));
        } catch (IOException | RuntimeException exception) {
            return Optional.empty();
        }
    }

    /**
     * Files.walk is lazy, so the caller must close the stream; an IOException when opening the
     * root yields no files.
     */
    static Stream<Path> classFiles(Path root) {
        try {
            return Files.walk(root)
                    .filter(path -> Files.isRegularFile(path) && path.getFileName().toString().endsWith(".class"));
        } catch (IOException exception) {
            return Stream.empty();
        }
    }

    private static final class AnnotationData extends AnnotationVisitor {
        private final String className;
        private String modId;
        /**
         * Starts at "*" because an omitted version element never reaches visit.
         */
        private String version = "*";
        private final List<GeminiIntegrationType> types = new ArrayList<>();

        private AnnotationData(String className) {
            super(Opcodes.ASM9);
            this.className = className;
        }

        @Override
        public void visit(String name, Object value) {
            // value holds the target mod id; other scalar elements are ignored.
            if ("value".equals(name)) {
                this.modId = value.toString();
            } else if ("version".equals(name)) {
                this.version = value.toString();
            }
        }

        @Override
        public AnnotationVisitor visitArray(String name) {
            // Only the type array is collected; other arrays go to the base visitor.
            if (!"type".equals(name)) {
                return super.visitArray(name);
            }
            return new AnnotationVisitor(Opcodes.ASM9) {
                @Override
                public void visitEnum(String ignored, String descriptor, String value) {
                    // An unknown constant name throws, which makes scan return empty.
                    AnnotationData.this.types.add(GeminiIntegrationType.valueOf(value));
                }
            };
        }
    }
}

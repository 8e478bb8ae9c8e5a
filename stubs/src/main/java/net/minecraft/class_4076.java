/* Stand-in for Minecraft's chunk section position (class_4076). */
package net.minecraft;

public record class_4076(int sectionX, int sectionY, int sectionZ) {
    /** from(chunk): the chunk's lowest section; the stand-in's sections start at 0 */
    public static class_4076 method_33705(class_2791 chunk) {
        return new class_4076(chunk.method_12004().field_9181, 0, chunk.method_12004().field_9180);
    }
}

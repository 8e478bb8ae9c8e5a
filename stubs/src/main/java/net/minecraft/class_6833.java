/* Stand-in for Minecraft's structure presence (class_6833). */
package net.minecraft;

public enum class_6833 {
    /** START_PRESENT */
    field_36239,
    /** START_NOT_PRESENT */
    field_36240,
    /** CHUNK_LOAD_NEEDED */
    field_36241
}

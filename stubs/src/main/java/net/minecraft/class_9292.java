/* Stand-in for Minecraft's map decorations component (class_9292): each decoration's type and block x, z by id. */
package net.minecraft;

import java.util.Map;

public record class_9292(Map<String, class_9293> decorations) {
    /** Decoration */
    public record class_9293(class_6880<class_9428> type, double x, double z) {
    }
}

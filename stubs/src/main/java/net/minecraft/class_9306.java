/* Stand-in for Minecraft's traded item (class_9306): an item and a count asked for in a trade. */
package net.minecraft;

public record class_9306(class_1792 item, int count) {
    public class_9306(class_1935 item) {
        this(item.method_8389(), 1);
    }
}

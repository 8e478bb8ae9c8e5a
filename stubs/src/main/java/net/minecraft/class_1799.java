/* Stand-in for Minecraft's item stack (class_1799): an item and a count, plain behaviour. */
package net.minecraft;

public final class class_1799 {
    /** EMPTY */
    public static final class_1799 field_8037 = new class_1799(null, 0);
    /** OPTIONAL_PACKET_CODEC: a var int count, 0 for the empty stack; the stand-in has no item ids to put on the wire,
     *  so a stack with an item cannot be sent */
    public static final class_9139<class_9129, class_1799> field_49268 = class_9139.method_56437(
            (buffer, stack) -> {
                if (!stack.method_7960()) {
                    throw new UnsupportedOperationException("The stand-in cannot send items: no item ids");
                }
                buffer.method_10804(0);
            },
            buffer -> {
                if (buffer.method_10816() != 0) {
                    throw new UnsupportedOperationException("The stand-in cannot read items: no item ids");
                }
                return field_8037;
            });

    private final class_1792 item;
    private int count;
    private final java.util.Map<class_9331<?>, Object> components = new java.util.concurrent.ConcurrentHashMap<>();

    public class_1799(class_1935 item) {
        this(item, 1);
    }

    public class_1799(class_1935 item, int count) {
        this.item = item == null ? null : item.method_8389();
        this.count = count;
    }

    /** getItem */
    public class_1792 method_7909() {
        return this.item;
    }

    /** getCount */
    public int method_7947() {
        return method_7960() ? 0 : this.count;
    }

    /** isEmpty */
    public boolean method_7960() {
        return this == field_8037 || this.item == null || this.count <= 0;
    }

    /** isOf */
    public boolean method_31574(class_1792 item) {
        return !method_7960() && this.item == item;
    }

    /** copy: with its components */
    public class_1799 method_7972() {
        if (method_7960()) {
            return field_8037;
        }
        class_1799 copy = new class_1799(this.item, this.count);
        copy.components.putAll(this.components);
        return copy;
    }

    private int damage;

    /** takesDamageFrom: the stand-in's stacks take damage from every source */
    public boolean method_58407(class_1282 source) {
        return true;
    }

    /** damage: adds to the stack's damage */
    public void method_7970(int amount, class_1309 entity, class_1304 slot) {
        this.damage += amount;
    }

    /** setCount */
    public void method_7939(int count) {
        this.count = count;
    }

    /** get: the component, null when not set */
    @SuppressWarnings("unchecked")
    public <T> T method_57824(class_9331<? extends T> type) {
        return (T) this.components.get(type);
    }

    /** set: null removes; returns the value it replaced */
    @SuppressWarnings("unchecked")
    public <T> T method_57379(class_9331<? super T> type, T value) {
        return (T) (value == null ? this.components.remove(type) : this.components.put(type, value));
    }

    /** getOrDefault */
    public <T> T method_57825(class_9331<? extends T> type, T fallback) {
        T value = method_57824(type);
        return value == null ? fallback : value;
    }

    /** getMaxUseTime: the stand-in's items take no time to use */
    public int method_7935(class_1309 user) {
        return 0;
    }

    /** remove */
    @SuppressWarnings("unchecked")
    public <T> T method_57381(class_9331<? extends T> type) {
        return (T) this.components.remove(type);
    }
}

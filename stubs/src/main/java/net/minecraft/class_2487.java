/* Stand-in for Minecraft's NBT compound (class_2487): only the members this mod calls, plain behaviour. */
package net.minecraft;

public class class_2487 {
    private final java.util.Map<String, Object> entries = new java.util.LinkedHashMap<>();

    public class_2487() {
    }

    /** contains */
    public boolean method_10545(String key) {
        return this.entries.containsKey(key);
    }

    /** putBoolean */
    public void method_10556(String key, boolean value) {
        this.entries.put(key, value);
    }

    /** putUuid */
    public void method_25927(String key, java.util.UUID value) {
        this.entries.put(key, value);
    }

    /** getUuid */
    public java.util.UUID method_25926(String key) {
        return (java.util.UUID) this.entries.get(key);
    }

    /** remove */
    public void method_10551(String key) {
        this.entries.remove(key);
    }

    /** isEmpty */
    public boolean method_33133() {
        return this.entries.isEmpty();
    }

    /** copy: the stand-in's values are immutable */
    public class_2487 method_10553() {
        class_2487 copy = new class_2487();
        copy.entries.putAll(this.entries);
        return copy;
    }
}

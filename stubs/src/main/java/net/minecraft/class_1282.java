/* Stand-in for Minecraft's damage source (class_1282): only the members this mod calls, plain behaviour. */
package net.minecraft;

public class class_1282 {
    private class_6880<class_8110> type;
    private class_1297 source;
    private class_1297 attacker;

    protected class_1282() {
    }

    public class_1282(class_6880<class_8110> type, class_1297 source, class_1297 attacker) {
        this.type = type;
        this.source = source;
        this.attacker = attacker;
    }

    /** getTypeRegistryEntry */
    public class_6880<class_8110> method_48793() {
        return this.type;
    }

    /** isIn: a source of no type is in no tag */
    public boolean method_48789(class_6862<class_8110> tag) {
        return this.type != null && this.type.method_40220(tag);
    }

    /** getSource: the entity that dealt the damage directly */
    public class_1297 method_5526() {
        return this.source;
    }

    /** getAttacker */
    public class_1297 method_5529() {
        return this.attacker;
    }
}

/* Stand-in for Minecraft's structure accessor (class_5138): asks its structure check, reads starts from chunks. */
package net.minecraft;

public class class_5138 {
    /** structureLocator */
    private final class_6832 field_36216;

    public class_5138(class_6832 check) {
        this.field_36216 = check;
    }

    /** getStructurePresence */
    public class_6833 method_39783(class_1923 pos, class_3195 structure, class_6874 placement, boolean skipReferenced) {
        return this.field_36216.method_39831(pos, structure, placement, skipReferenced);
    }

    /** getStructureStart */
    public class_3449 method_26975(class_4076 section, class_3195 structure, class_2791 holder) {
        return holder.method_12181(structure);
    }

    /** incrementReferences */
    public void method_39784(class_3449 start) {
        start.method_14981();
        this.field_36216.method_39830(start.method_34000(), start.method_16656());
    }
}

/* Stand-in for Minecraft's custom payload (class_8710): a payload names its type; the type is its id. */
package net.minecraft;

public interface class_8710 {
    /** getId */
    class_9154<? extends class_8710> method_56479();

    /** Id: the payload type's id. */
    record class_9154<T extends class_8710>(class_2960 comp_2242) {
    }
}

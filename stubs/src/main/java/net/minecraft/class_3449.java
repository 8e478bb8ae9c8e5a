/* Stand-in for Minecraft's structure start (class_3449): a structure started at a chunk, and how many times it was
   referenced (claimed by a search that skips known structures); one reference at most. */
package net.minecraft;

public class class_3449 {
    private final class_3195 structure;
    private final class_1923 pos;
    private int references;

    public class_3449(class_3195 structure, class_1923 pos, int references) {
        this.structure = structure;
        this.pos = pos;
        this.references = references;
    }

    /** getStructure */
    public class_3195 method_16656() {
        return this.structure;
    }

    /** getPos */
    public class_1923 method_34000() {
        return this.pos;
    }

    /** hasChildren: a stand-in start has no pieces; one made for a structure counts as generated */
    public boolean method_16657() {
        return this.structure != null;
    }

    /** canBeReferenced */
    public boolean method_14979() {
        return this.references < 1;
    }

    /** incrementReferences */
    public void method_14981() {
        this.references++;
    }

    /** getReferences */
    public int method_23676() {
        return this.references;
    }
}

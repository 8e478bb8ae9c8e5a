/*
 * Pairs a class_1308 parent with a list of class_1308 children stored by reference, so listeners
 * changing getChildren change the caller's list.
 */
package dev.ixdelix.gemini.event.entity.living;

import dev.ixdelix.gemini.event.Cancelable;
import dev.ixdelix.gemini.event.entity.EntityEvent;

import java.util.List;
import java.util.Objects;

import net.minecraft.class_1308;

@Cancelable
public class MobSplitEvent extends EntityEvent {
    private final List<class_1308> children;

    public MobSplitEvent(class_1308 parent, List<class_1308> children) {
        super(parent);
        this.children = Objects.requireNonNull(children, "children");
    }

    public class_1308 getParent() {
        // The cast relies on the constructor having passed a class_1308 to super.
        return (class_1308) this.getEntity();
    }

    public List<class_1308> getChildren() {
        return this.children;
    }
}

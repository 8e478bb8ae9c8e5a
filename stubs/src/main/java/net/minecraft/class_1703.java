/* Stand-in for Minecraft's screen handler (class_1703): only the members this mod calls, plain behaviour. */
package net.minecraft;

public abstract class class_1703 {
    private class_1799 cursorStack = class_1799.field_8037;
    /** slots */
    public final class_2371<class_1735> field_7761 = class_2371.method_10211();

    protected class_1703() {
    }

    /** addSlot */
    protected class_1735 method_7621(class_1735 slot) {
        this.field_7761.add(slot);
        return slot;
    }

    /** getSlot */
    public class_1735 method_7611(int index) {
        return this.field_7761.get(index);
    }

    /** sendContentUpdates: the stand-in has no client to send to */
    public void method_7623() {
    }

    /** getCursorStack */
    public class_1799 method_34255() {
        return this.cursorStack;
    }

    /** setCursorStack */
    public void method_34254(class_1799 stack) {
        this.cursorStack = stack;
    }
}

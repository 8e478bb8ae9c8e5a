/* Stand-in for Minecraft's brewing recipe registry (class_1845): only the members this mod calls, plain behaviour. */
package net.minecraft;

public class class_1845 {
    protected class_1845() {
    }

    /** Builder */
    public static class class_9665 {
        protected class_9665() {
        }
    }
}

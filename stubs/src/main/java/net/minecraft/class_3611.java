/* Stand-in for Minecraft's fluid (class_3611): an identity only. */
package net.minecraft;

public abstract class class_3611 {
    protected class_3611() {
    }
}

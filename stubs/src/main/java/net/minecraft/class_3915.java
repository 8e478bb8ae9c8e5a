/* Stand-in for Minecraft's menu property (class_3915): holds one int. */
package net.minecraft;

public class class_3915 {
    private int value;

    /** get */
    public int method_17407() {
        return this.value;
    }

    /** set */
    public void method_17404(int value) {
        this.value = value;
    }
}

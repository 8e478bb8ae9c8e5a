/* Stand-in for Minecraft's matrix stack (class_4587): a stack of matrices. */
package net.minecraft;

import java.util.ArrayDeque;
import java.util.Deque;

import org.joml.Matrix4f;

public class class_4587 {
    private final Deque<class_4665> stack = new ArrayDeque<>();

    public class_4587() {
        this.stack.push(new class_4665(new Matrix4f()));
    }

    /** push */
    public void method_22903() {
        this.stack.push(new class_4665(new Matrix4f(this.stack.peek().method_23761())));
    }

    /** pop */
    public void method_22909() {
        this.stack.pop();
    }

    /** translate */
    public void method_46416(float x, float y, float z) {
        this.stack.peek().method_23761().translate(x, y, z);
    }

    /** peek */
    public class_4665 method_23760() {
        return this.stack.peek();
    }

    /** Entry */
    public static final class class_4665 {
        /**
         * Only the position matrix is kept, unlike Minecraft, whose entry also carries a normal
         * matrix that push copies as well.
         */
        private final Matrix4f positionMatrix;

        class_4665(Matrix4f positionMatrix) {
            this.positionMatrix = positionMatrix;
        }

        /** getPositionMatrix */
        public Matrix4f method_23761() {
            return this.positionMatrix;
        }
    }
}

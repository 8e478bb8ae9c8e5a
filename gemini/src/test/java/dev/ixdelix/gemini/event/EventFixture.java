package dev.ixdelix.gemini.event;

import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import net.fabricmc.api.EnvType;
import net.fabricmc.loader.launch.Launcher;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.MethodVisitor;
import org.objectweb.asm.Opcodes;
import org.objectweb.asm.Type;

/** Shared start for the event mixin tests: the game, a player in the overworld, listeners dropped after each test. */
public abstract class EventFixture {
    protected static class_3218 level;
    protected static class_3222 player;
    protected final List<Subscription> subscriptions = new ArrayList<>();

    @BeforeAll
    static void start() {
        level = Launcher.start(EnvType.CLIENT).method_30002();
        player = new class_3222();
        player.method_51502(level);
    }

    @AfterEach
    void unsubscribe() {
        subscriptions.forEach(Subscription::unregister);
        subscriptions.clear();
    }

    protected <T extends GeminiEvent> void on(Class<T> type, Consumer<T> listener) {
        subscriptions.add(GeminiEvents.listen(type, listener));
    }

    /** Every cancelable event posted from here on is canceled. */
    void vetoAll() {
        on(GeminiEvent.class, e -> e.setCanceled(e.isCancelable()));
    }

    protected static class_1799 stack() {
        return new class_1799(new class_1792(new class_1792.class_1793()));
    }

    /** Runs a static mixin handler as the injected game code would. */
    static void handler(Class<?> mixin, String name, Object... args) throws Exception {
        method(mixin, name).invoke(null, args);
    }

    /** A new object of the target class that carries the mixins' members as if applied: each mixin class is loaded
     *  again as a subclass of the one before, so its instance handlers run on that object. */
    protected static <T> T applied(Class<T> target, Class<?>... mixins) throws Exception {
        Class<?> type = target;
        for (Class<?> mixin : mixins) {
            String superName = Type.getInternalName(type);
            ClassWriter writer = new ClassWriter(0);
            try (InputStream in = mixin.getResourceAsStream(mixin.getSimpleName() + ".class")) {
                new ClassReader(in).accept(new ClassVisitor(Opcodes.ASM9, writer) {
                    @Override
                    public void visit(int version, int access, String name, String signature, String superType, String[] interfaces) {
                        super.visit(version, access & ~Opcodes.ACC_ABSTRACT, name, signature, superName, interfaces);
                    }

                    @Override
                    public MethodVisitor visitMethod(int access, String name, String descriptor, String signature, String[] exceptions) {
                        return new MethodVisitor(Opcodes.ASM9, super.visitMethod(access, name, descriptor, signature, exceptions)) {
                            @Override
                            public void visitMethodInsn(int opcode, String owner, String method, String type, boolean isInterface) {
                                boolean superCall = opcode == Opcodes.INVOKESPECIAL && method.equals("<init>") && owner.equals("java/lang/Object");
                                super.visitMethodInsn(opcode, superCall ? superName : owner, method, type, isInterface);
                            }
                        };
                    }
                }, 0);
            }
            byte[] bytes = writer.toByteArray();
            type = new ClassLoader(type.getClassLoader()) {
                Class<?> define() {
                    return defineClass(mixin.getName(), bytes, 0, bytes.length);
                }
            }.define();
        }
        return target.cast(type.getDeclaredConstructor().newInstance());
    }

    /** Runs an instance handler of a mixin on an object made by applied, as the injected game code would. */
    protected static Object handler(Object applied, String name, Object... args) throws Exception {
        return method(applied.getClass(), name).invoke(applied, args);
    }

    /** The handler of that name declared on the type or, for an applied mixin, on a class below it. */
    private static Method method(Class<?> type, String name) throws NoSuchMethodException {
        for (; type != null; type = type.getSuperclass()) {
            for (Method method : type.getDeclaredMethods()) {
                if (method.getName().equals(name)) {
                    method.setAccessible(true);
                    return method;
                }
            }
        }
        throw new NoSuchMethodException(name);
    }
}

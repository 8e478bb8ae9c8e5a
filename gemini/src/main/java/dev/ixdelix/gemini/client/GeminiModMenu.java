/*
 * Builds the ModMenu API object out of two dynamic proxies instead of implementing its interfaces
 * directly. The API proxy hands back the screen factory proxy, whose create call opens
 * ConfigHubScreen over the parent screen. Every other call falls through to a default body or to
 * objectMethod.
 */
package dev.ixdelix.gemini.client;

import com.terraformersmc.modmenu.api.ModMenuApi;

import dev.ixdelix.gemini.config.client.internal.ConfigHubScreen;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import net.minecraft.class_437;

public final class GeminiModMenu {
    /** ModMenu's "modmenu" entrypoint; only ModMenu reads it, so the class loads only with ModMenu present. */
    public static final ModMenuApi API = (ModMenuApi) create();

    private GeminiModMenu() {
    }

    public static Object create() {
        try {
            ClassLoader loader = GeminiModMenu.class.getClassLoader();
            // Passing false loads each class without initializing it. If either lookup fails, the
            // IllegalStateException below is thrown from API's static initializer.
            Class<?> factoryType = Class.forName("com.terraformersmc.modmenu.api.ConfigScreenFactory", false, loader);
            Class<?> apiType = Class.forName("com.terraformersmc.modmenu.api.ModMenuApi", false, loader);
            Object factory = Proxy.newProxyInstance(loader, new Class<?>[] {factoryType}, (proxy, method, args) -> {
                // args is null for a no-argument call, so the null check must come first. A create
                // call with anything but one screen argument answers null through objectMethod.
                if (method.getName().equals("create") && args != null && args.length == 1 && args[0] instanceof class_437 parent) {
                    return new ConfigHubScreen(parent);
                }
                return objectMethod(proxy, method, args);
            });
            return Proxy.newProxyInstance(loader, new Class<?>[] {apiType}, (proxy, method, args) -> {
                if (method.getName().equals("getModConfigScreenFactory")) {
                    return factory;
                }
                // InvocationHandler.invokeDefault runs the interface's own default body, so API
                // methods that have defaults keep their behavior.
                if (method.isDefault()) {
                    return InvocationHandler.invokeDefault(proxy, method, args);
                }
                return objectMethod(proxy, method, args);
            });
        } catch (ClassNotFoundException exception) {
            throw new IllegalStateException("ModMenu is not available", exception);
        }
    }

    /**
     * equals compares by identity. Any other abstract interface method returns null; the API's other
     * default methods run their default bodies before this is reached.
     */
    private static Object objectMethod(Object proxy, Method method, Object[] args) {
        return switch (method.getName()) {
            case "equals" -> proxy == args[0];
            case "hashCode" -> System.identityHashCode(proxy);
            case "toString" -> "Gemini ModMenu integration";
            default -> null;
        };
    }
}

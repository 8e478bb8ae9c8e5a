/*
 * Finds annotated integration classes across every loaded mod once. Then, for each requested
 * stage, it creates those whose target mod is present at a matching version and reflectively calls
 * the stage's no-argument method. initialize is synchronized and records each stage, so repeat
 * calls do nothing, and the scan runs lazily on the first call. Instances are cached by class
 * name, so one object receives every stage it declares, and a mod id is marked active only after
 * its method returns normally.
 */
package dev.ixdelix.gemini.integration.internal;

import dev.ixdelix.gemini.Gemini;
import dev.ixdelix.gemini.integration.GeminiIntegrationType;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.file.Path;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Stream;

import net.fabricmc.api.EnvType;
import net.fabricmc.loader.api.FabricLoader;
import net.fabricmc.loader.api.ModContainer;
import net.fabricmc.loader.api.metadata.ModMetadata;

public final class GeminiIntegrationManager {
    /**
     * Keyed by class name in discovery order, so integrations run in the order their classes were
     * found; written only during the scan.
     */
    private final Map<String, GeminiIntegrationEntry> integrations = new LinkedHashMap<>();
    /**
     * One instance per integration class, reused across stages.
     */
    private final Map<String, Object> instances = new ConcurrentHashMap<>();
    /**
     * Concurrent set because activeMods() reads it without taking the lock.
     */
    private final Set<String> activeMods = ConcurrentHashMap.newKeySet();
    /**
     * Guarded by the initialize lock.
     */
    private final Set<GeminiIntegrationType> initializedStages = new HashSet<>();
    private boolean scanned;

    public synchronized void initialize(GeminiIntegrationType stage) {
        // Set.add returns false for a stage seen before, so calling initCommon twice runs COMMON
        // integrations only once.
        if (!this.initializedStages.add(stage)) {
            return;
        }
        this.scan();
        FabricLoader fabricLoader = FabricLoader.getInstance();
        // Decides whether SERVER-typed integrations run along with COMMON; see appliesTo.
        boolean client = fabricLoader.getEnvironmentType() == EnvType.CLIENT;
        for (GeminiIntegrationEntry integration : this.integrations.values()) {
            if (!appliesTo(stage, integration.types(), client)) {
                continue;
            }
            ModContainer mod = findMod(fabricLoader, integration.modId());
            // A missing mod or an out-of-range version skips the integration without logging; for
            // example, range "[1.0,2.0)" skips a mod at 2.0.0.
            if (mod != null && integration.version().matches(mod.getMetadata().getVersion())) {
                this.invoke(integration, stage, mod);
            }
        }
    }

    public Set<String> activeMods() {
        return Collections.unmodifiableSet(this.activeMods);
    }

    private void scan() {
        if (this.scanned) {
            return;
        }
        // Set before scanning, so a scan that fails partway is never retried.
        this.scanned = true;
        FabricLoader fabricLoader = FabricLoader.getInstance();
        // The key joins mod id and class name with a NUL character, so a class found again under
        // another root with the same mod id is ignored and the first copy is kept.
        Set<String> visited = new HashSet<>();
        for (ModContainer container : fabricLoader.getAllMods()) {
            for (Path root : container.getRootPaths()) {
                // try-with-resources closes the lazy walk stream; a RuntimeException raised while
                // walking skips only that root.
                try (Stream<Path> classes = GeminiIntegrationScanner.classFiles(root)) {
                    classes.forEach(path -> GeminiIntegrationScanner.scan(path)
                            .filter(integration -> visited.add(integration.modId() + "\0" + integration.className()))
                            .ifPresent(integration -> this.integrations.put(integration.className(), integration)));
                } catch (RuntimeException exception) {
                    Gemini.LOGGER.debug("Unable to scan integration classes in {}", root, exception);
                }
            }
        }
    }

    /**
     * Maps the stage to a method name, calls it on the cached instance, and records the mod as
     * active only when the call returns normally.
     */
    private void invoke(GeminiIntegrationEntry integration, GeminiIntegrationType stage, ModContainer mod) {
        try {
            Object instance = this.instance(integration);
            String methodName = switch (stage) {
                case COMMON, SERVER -> "apply";
                case CLIENT -> "applyClient";
                case DATA -> "applyData";
            };
            Method method = findMethod(instance.getClass(), methodName);
            // SERVER falls back to applyServer when the class declares no apply method, also at COMMON
            // when the integration runs there through its SERVER type (see appliesTo).
            if (method == null && (stage == GeminiIntegrationType.SERVER
                    || stage == GeminiIntegrationType.COMMON && !integration.types().contains(GeminiIntegrationType.COMMON))) {
                method = findMethod(instance.getClass(), "applyServer");
            }
            if (method == null) {
                Gemini.LOGGER.debug("GeminiIntegration {} for {} has no {} lifecycle method", integration.className(), integration.modId(), methodName);
                return;
            }
            method.invoke(instance);
            this.activeMods.add(integration.modId());
            Gemini.LOGGER.info("Loaded {} integration for {} {}", stage, mod.getMetadata().getName(), mod.getMetadata().getVersion().getFriendlyString());
        } catch (InvocationTargetException exception) {
            Gemini.LOGGER.error("GeminiIntegration {} failed during {}", integration.className(), stage, exception.getCause());
        } catch (ReflectiveOperationException | LinkageError exception) {
            Gemini.LOGGER.error("Unable to load integration {} for {}", integration.className(), integration.modId(), exception);
        }
    }

    /**
     * Loads and initializes the class through Gemini's class loader and requires a no-argument
     * constructor; putIfAbsent keeps the first instance if two calls race.
     */
    private Object instance(GeminiIntegrationEntry integration) throws ReflectiveOperationException {
        Object existing = this.instances.get(integration.className());
        if (existing != null) {
            return existing;
        }
        Class<?> type = Class.forName(integration.className(), true, Gemini.class.getClassLoader());
        Object created = type.getDeclaredConstructor().newInstance();
        Object raced = this.instances.putIfAbsent(integration.className(), created);
        return raced == null ? created : raced;
    }

    /**
     * Looks only at methods declared on the class itself, not inherited ones, and makes private
     * ones callable; returns null when the method is absent.
     */
    private static Method findMethod(Class<?> type, String name) {
        try {
            Method method = type.getDeclaredMethod(name);
            method.setAccessible(true);
            return method;
        } catch (NoSuchMethodException exception) {
            return null;
        }
    }

    /**
     * Matches the mod's own id or any id it provides; the first match in getAllMods order wins.
     */
    private static ModContainer findMod(FabricLoader loader, String modId) {
        return loader.getAllMods().stream()
                .filter(container -> provides(container.getMetadata(), modId))
                .findFirst()
                .orElse(null);
    }

    private static boolean provides(ModMetadata metadata, String modId) {
        return metadata.getId().equals(modId) || metadata.getProvides().contains(modId);
    }

    /**
     * At the COMMON stage, COMMON types run everywhere and SERVER types run only off the client;
     * other stages need an exact match. For example, types [SERVER] run at COMMON on a dedicated
     * server, while on a client they run only if a SERVER stage is requested.
     */
    private static boolean appliesTo(GeminiIntegrationType stage, List<GeminiIntegrationType> types, boolean client) {
        if (stage == GeminiIntegrationType.COMMON) {
            if (types.contains(GeminiIntegrationType.COMMON)) {
                return true;
            }
            return !client && types.contains(GeminiIntegrationType.SERVER);
        }
        return types.contains(stage);
    }
}

/*
 * One lock guards the map, so concurrent get calls for a class create at most one instance.
 */
package im.getsocial.sdk.internal.c.bootstrap;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds one instance per scoped component class, created on first request with the no-argument constructor.
 */
public final class ScopeRegistry {
    public final Map<Class, Object> instances = new HashMap<>();

    /**
     * Builds only on a miss; a class without a usable no-argument constructor fails here.
     */
    public synchronized Object get(Class cls) {
        Object instance = instances.get(cls);
        if (instance == null) {
            try {
                instance = cls.getDeclaredConstructor().newInstance();
            } catch (Exception e) {
                // Nothing is stored on failure, so the next get for that class tries again.
                throw new RuntimeException("Can not create scoped component " + cls.getName(), e);
            }
            instances.put(cls, instance);
        }
        return instance;
    }

    /**
     * After clear, the next get for each class builds a fresh instance.
     */
    public synchronized void clear() {
        instances.clear();
    }
}

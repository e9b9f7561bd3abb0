/*
 * Maps string keys to providers and caches what each provider returns, so every key resolves to
 * one shared object. The bind overloads wrap a class, a fixed object or a ComponentProvider and
 * store it under the class name, or under the class name plus a name. resolve returns the cached
 * instance; otherwise it calls the provider once and caches the result; if neither exists it logs
 * and throws. isAvailable is true only while a key is unbound, which lets installers add defaults
 * without overwriting anything.
 */
package im.getsocial.sdk.internal.c.bootstrap;

import im.getsocial.sdk.internal.core.bootstrap.factory.ComponentFactory;
import im.getsocial.sdk.internal.core.bootstrap.factory.DefaultComponentFactory;
import im.getsocial.sdk.internal.c.d.Logger;
import im.getsocial.sdk.internal.c.d.LoggerFactory;

import java.util.HashMap;
import java.util.Map;

public class ComponentContainer {

    public final static Logger LOG = LoggerFactory.getLogger(ComponentContainer.class);
    public final static ComponentFactory FACTORY = new DefaultComponentFactory();

    /**
     * Guards providers and instances during registration and resolution. resolve holds it while a
     * provider runs, and because Java monitors are reentrant, a provider may call get on this
     * container from the same thread.
     */
    public final Object lock;

    public final Map<String, ComponentProvider> providers;

    /**
     * Cache of resolved components by key. Once a key is here its provider is never consulted
     * again, so a later bind for that key does not change what get returns.
     */
    public final Map<String, Object> instances;

    public final ScopeRegistry scopeRegistry;

    public ComponentContainer() {
        this.lock = new Object();
        this.providers = new HashMap<>();
        this.instances = new HashMap<>();
        scopeRegistry = new ScopeRegistry();
    }

    private <T> T resolveFromFactory(final Class<? extends T> componentCls) {
        return FACTORY.create(componentCls, this);
    }

    /**
     * Key for a named binding: Map with name device_info gives java.util.Map#device_info. Unnamed
     * bindings use the bare class name, and Java class names cannot contain '#', so the two forms
     * never share a key.
     */
    public static String keyOf(final Class cls, final String name) {
        return cls.getName() + "#" + name;
    }

    private boolean hasInstance(final String key) {
        return instances.containsKey(key);
    }

    /**
     * Construction is deferred: FACTORY.create is called with the implementation class and this
     * container only on the first get of the key.
     */
    public final <T> void bind(final Class<T> cls, final Class<? extends T> componentClass) {
        bind(cls, (ComponentProvider<T>) container -> container.resolveFromFactory(componentClass));
    }

    private boolean hasProvider(final String key) {
        return providers.containsKey(key);
    }

    public final boolean isAvailable(final Class cls) {
        return isAvailable(cls.getName());
    }

    public final <T> void bind(final Class<T> cls, final String name, final Class<? extends T> componentClass) {
        bind(cls, name, (ComponentProvider<T>) container -> container.resolveFromFactory(componentClass));
    }

    private boolean isAvailable(final String key) {
        return !hasProvider(key) && !hasInstance(key);
    }

    public final <T> void bind(final Class<T> cls, final ComponentProvider<T> provider) {
        register(cls.getName(), provider);
    }

    public final <T> void bind(final Class<T> cls, final String name, final ComponentProvider<? super T> provider) {
        register(keyOf(cls, name), provider);
    }

    private <T> void register(final String key, final ComponentProvider<T> provider) {
        synchronized (lock) {
            providers.put(key, provider);
        }
    }

    public final <T> void bind(final Class<T> cls, final T component) {
        bind(cls, (ComponentProvider<T>) k -> component);
    }

    public final <T> void bind(final Class<T> cls, final String name, final T component) {
        final String key = keyOf(cls, name);
        providers.put(key, k -> component);
    }

    public final <T> T get(final Class<T> cls) {
        return resolve(cls.getName());
    }

    private <T> T resolve(final String key) {
        synchronized (lock) {
            final T result;
            if (hasInstance(key)) {
                result = (T) instances.get(key);
            } else if (hasProvider(key)) {
                result = (T) providers.get(key).provideComponent(this);
                instances.put(key, result);
            } else {
                LOG.error("Component is not registered for '" + key + "'");
                throw new RuntimeException("Component is not registered for '" + key + "'");
            }

            return result;
        }
    }

    public final boolean isAvailable(final Class cls, final String name) {
        return isAvailable(keyOf(cls, name));
    }

    public final Object get(final Class cls, final Named named) {
        final Object resolved;
        if (named != null) {
            resolved = resolve(keyOf(cls, named.value()));
        } else if (ScopedComponent.class.isAssignableFrom(cls)) {
            // scoped components are resolved through the scope registry
            resolved = scopeRegistry.get(cls);
        } else {
            resolved = get(cls);
        }

        return resolved;
    }
}

/*
 * Provider whose get() builds a new ResourceCallAdapterFactory on every call, so no instance is
 * shared through it.
 */
package app.config.interceptor;

import app.network.livedata.ResourceCallAdapterFactory;

import javax.inject.Provider;
import dagger.internal.Preconditions;

/**
 * Supplies a new ResourceCallAdapterFactory; it has no dependencies beyond the null-checked
 * module.
 */
public final class ResourceCallAdapterFactoryProvider implements Provider {
    public final AuthHeaderInterceptor module;

    public ResourceCallAdapterFactoryProvider(AuthHeaderInterceptor module) {
        this.module = module;
    }

    @Override
    public Object get() {
        if (module == null) {
            // Throwing null raises a NullPointerException, so a provider built with a null module
            // fails on every get().
            throw null;
        }
        ResourceCallAdapterFactory factory = new ResourceCallAdapterFactory();
        Preconditions.checkNotNullFromProvides(factory);
        return factory;
    }
}

/*
 * Provider that gives the graph a new RetryCallAdapterFactory on each get(), built over the
 * PrefsManager from preferenceProvider; the module only has to be non-null.
 */
package app.config.interceptor;

import app.banking.PrefsManager;

import app.network.api.RetryCallAdapterFactory;

import javax.inject.Provider;
import kotlin.jvm.internal.Intrinsics;
import dagger.internal.Preconditions;

/**
 * Supplies the RetryCallAdapterFactory, which is built from the PrefsManager.
 */
public final class RetryCallAdapterFactoryProvider implements Provider {
    public final AuthHeaderInterceptor module;
    public final Provider<PrefsManager> preferenceProvider;

    public RetryCallAdapterFactoryProvider(AuthHeaderInterceptor module, Provider<PrefsManager> preferenceProvider) {
        this.module = module;
        this.preferenceProvider = preferenceProvider;
    }

    @Override
    public Object get() {
        AuthHeaderInterceptor module = this.module;
        // Fetched before the module check, so preferenceProvider runs even when get() then fails
        // on a null module.
        PrefsManager prefsManager = preferenceProvider.get();
        if (module == null) {
            // Throwing null raises a NullPointerException.
            throw null;
        }
        // The same null check is made twice; the second call has no further effect.
        Intrinsics.checkNotNullParameter(prefsManager, "appPreferenceV2");
        Intrinsics.checkNotNullParameter(prefsManager, "appPreferenceV2");
        // A null PrefsManager has already failed above with an exception naming appPreferenceV2,
        // so the factory is only built over a non-null one.
        RetryCallAdapterFactory factory = new RetryCallAdapterFactory(prefsManager);
        Preconditions.checkNotNullFromProvides(factory);
        return factory;
    }
}

/*
 * Supplies an OkHttp interceptor that passes every request chain to
 * AuthHeaderInterceptor.interceptRequest, along with the module and a PrefsManager fetched once
 * per get() call.
 */
package app.config.interceptor;

import app.banking.PrefsManager;

import javax.inject.Provider;
import dagger.internal.Preconditions;

import okhttp3.Interceptor;

public final class AuthInterceptorFactory implements Provider {
    public final AuthHeaderInterceptor module;
    public final Provider<PrefsManager> preferenceProvider;

    public AuthInterceptorFactory(AuthHeaderInterceptor module, Provider<PrefsManager> preferenceProvider) {
        this.module = module;
        this.preferenceProvider = preferenceProvider;
    }

    @Override
    public Object get() {
        AuthHeaderInterceptor module = this.module;
        PrefsManager prefsManager = this.preferenceProvider.get();
        if (module == null) {
            throw null;
        }
        // The lambda captures this prefsManager, so every request it handles uses the instance
        // fetched when get() ran, not a fresh one.
        Interceptor interceptor = chain -> AuthHeaderInterceptor.interceptRequest(module, prefsManager, chain);
        Preconditions.checkNotNullFromProvides(interceptor);
        return interceptor;
    }
}

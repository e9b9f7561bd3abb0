package app.config.interceptor;

import app.banking.PrefsManager;

import l.a.a;

import p.b0;

/**
 * Wraps AuthHeaderInterceptor.interceptRequest as an interceptor bound to this module and the
 * PrefsManager fetched at creation time.
 */
public final class AuthInterceptorFactory implements a {
    public final AuthHeaderInterceptor module;
    public final a<PrefsManager> preferenceProvider;

    public AuthInterceptorFactory(AuthHeaderInterceptor module, a<PrefsManager> preferenceProvider) {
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
        // The lambda captures prefsManager once, so every request reads that same instance.
        b0 interceptor = chain -> AuthHeaderInterceptor.interceptRequest(module, prefsManager, chain);
        e.k.d.x.t_2.H(interceptor);
        return interceptor;
    }
}

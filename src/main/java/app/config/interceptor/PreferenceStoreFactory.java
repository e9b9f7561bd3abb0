package app.config.interceptor;

import app.banking.PrefsManager;

import app.network.api.RetryCallAdapterFactory;

import l.a.a;

/**
 * Supplies the RetryCallAdapterFactory, which is built from the PrefsManager.
 */
public final class PreferenceStoreFactory implements a {
    public final AuthHeaderInterceptor module;
    public final a<PrefsManager> preferenceProvider;

    public PreferenceStoreFactory(AuthHeaderInterceptor module, a<PrefsManager> preferenceProvider) {
        this.module = module;
        this.preferenceProvider = preferenceProvider;
    }

    @Override
    public Object get() {
        AuthHeaderInterceptor module = this.module;
        PrefsManager prefsManager = preferenceProvider.get();
        if (module == null) {
            throw null;
        }
        // The same null check is made twice; the second call has no further effect.
        m.t.b.k_2.e(prefsManager, "appPreferenceV2");
        m.t.b.k_2.e(prefsManager, "appPreferenceV2");
        RetryCallAdapterFactory factory = new RetryCallAdapterFactory(prefsManager);
        e.k.d.x.t_2.H(factory);
        return factory;
    }
}

package app.config.interceptor;

import android.content.Context;

import app.banking.PrefsManager;

import l.a.a;

/**
 * Provider that builds a new PrefsManager from the injected Context on every get() call; the
 * module is only null-checked, never used.
 */
public final class PrefsManagerFactory implements a {
    public final HeaderConstants module;
    public final a<Context> context;

    public PrefsManagerFactory(HeaderConstants module, a<Context> context) {
        this.module = module;
        this.context = context;
    }

    @Override
    public Object get() {
        HeaderConstants module = this.module;
        Context context = this.context.get();
        if (module == null) {
            // A null module fails here with a NullPointerException before any object is built.
            throw null;
        }
        m.t.b.k_2.e(context, "context");
        PrefsManager prefsManager = new PrefsManager(context);
        e.k.d.x.t_2.H(prefsManager);
        return prefsManager;
    }
}

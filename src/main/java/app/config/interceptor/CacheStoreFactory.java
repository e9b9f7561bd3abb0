package app.config.interceptor;

import app.di.service.MasterClassRemote;

import l.a.a;

import t.d0;

/**
 * Builds a fresh MasterClassRemote over the retrofit instance on every get() call.
 */
public final class CacheStoreFactory implements a {
    public final AuthHeaderInterceptor module;
    public final a<d0> retrofitProvider;

    public CacheStoreFactory(AuthHeaderInterceptor module, a<d0> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public Object get() {
        AuthHeaderInterceptor module = this.module;
        d0 retrofit = retrofitProvider.get();
        if (module == null) {
            throw null;
        }
        // A null retrofit fails here, before the remote is built.
        m.t.b.k_2.c(retrofit);
        MasterClassRemote remote = new MasterClassRemote(retrofit);
        e.k.d.x.t_2.H(remote);
        return remote;
    }
}

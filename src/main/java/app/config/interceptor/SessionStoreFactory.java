package app.config.interceptor;

import app.network.api.RemoteDataStore;

import l.a.a;

import t.d0;

/**
 * Builds a fresh RemoteDataStore over the retrofit instance on every get() call.
 */
public final class SessionStoreFactory implements a {
    public final AuthHeaderInterceptor module;
    public final a<d0> retrofitProvider;

    public SessionStoreFactory(AuthHeaderInterceptor module, a<d0> retrofitProvider) {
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
        // A null retrofit fails here, before the store is built.
        m.t.b.k_2.c(retrofit);
        RemoteDataStore dataStore = new RemoteDataStore(retrofit);
        e.k.d.x.t_2.H(dataStore);
        return dataStore;
    }
}

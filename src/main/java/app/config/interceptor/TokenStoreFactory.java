package app.config.interceptor;

import app.di.provider.RetrofitHolder;

import l.a.a;

import t.d0;

/**
 * Wraps the retrofit instance in a new RetrofitHolder on every get() call.
 */
public final class TokenStoreFactory implements a {
    public final AuthHeaderInterceptor module;
    public final a<d0> retrofitProvider;

    public TokenStoreFactory(AuthHeaderInterceptor module, a<d0> retrofitProvider) {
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
        // A null retrofit fails here, before the holder is built.
        m.t.b.k_2.c(retrofit);
        RetrofitHolder holder = new RetrofitHolder(retrofit);
        e.k.d.x.t_2.H(holder);
        return holder;
    }
}

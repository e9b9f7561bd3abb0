package app.config.interceptor;

import app.network.api.AffiliatePaymentsRepository;

import l.a.a;

import t.d0;

/**
 * Builds a fresh AffiliatePaymentsRepository over the shared retrofit instance on every get()
 * call.
 */
public final class RetrofitServiceFactory implements a {
    public final AuthHeaderInterceptor module;
    public final a<d0> retrofitProvider;

    public RetrofitServiceFactory(AuthHeaderInterceptor module, a<d0> retrofitProvider) {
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
        // Fails fast when the retrofit provider hands back null, before the repository is built.
        m.t.b.k_2.c(retrofit);
        AffiliatePaymentsRepository repository = new AffiliatePaymentsRepository(retrofit);
        e.k.d.x.t_2.H(repository);
        return repository;
    }
}

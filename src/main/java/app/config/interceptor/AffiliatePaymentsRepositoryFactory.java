/*
 * An untyped Provider that null-checks its module, takes a Retrofit from the injected provider and
 * wraps it in an AffiliatePaymentsRepository. The module plays no other part.
 */
package app.config.interceptor;

import app.network.api.AffiliatePaymentsRepository;

import javax.inject.Provider;
import kotlin.jvm.internal.Intrinsics;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

/**
 * Builds a fresh AffiliatePaymentsRepository over the shared retrofit instance on every get()
 * call.
 */
public final class AffiliatePaymentsRepositoryFactory implements Provider {
    public final AuthHeaderInterceptor module;
    public final Provider<Retrofit> retrofitProvider;

    public AffiliatePaymentsRepositoryFactory(AuthHeaderInterceptor module, Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public Object get() {
        AuthHeaderInterceptor module = this.module;
        // The retrofit provider is called before the module check, so it runs even when get() then
        // fails.
        Retrofit retrofit = retrofitProvider.get();
        if (module == null) {
            // Throwing null raises a NullPointerException.
            throw null;
        }
        // Fails fast when the retrofit provider hands back null, before the repository is built.
        Intrinsics.checkNotNull(retrofit);
        AffiliatePaymentsRepository repository = new AffiliatePaymentsRepository(retrofit);
        Preconditions.checkNotNullFromProvides(repository);
        return repository;
    }
}

/*
 * An untyped Provider whose get() returns Object: a new CampaignsDataStore over the Retrofit the
 * provider returns, built after checking that module is not null.
 */
package app.config.interceptor;

import app.data.campaign.CampaignsDataStore;

import javax.inject.Provider;
import kotlin.jvm.internal.Intrinsics;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

/**
 * Builds a fresh CampaignsDataStore over the retrofit instance; the module is only null-checked.
 */
public final class CampaignsDataStoreFactory implements Provider {
    public final AuthHeaderInterceptor module;
    public final Provider<Retrofit> retrofitProvider;

    public CampaignsDataStoreFactory(AuthHeaderInterceptor module, Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public Object get() {
        AuthHeaderInterceptor module = this.module;
        // Fetched before the module check, so the retrofit provider runs even if get() then
        // throws.
        Retrofit retrofit = retrofitProvider.get();
        if (module == null) {
            // Throwing null gives a NullPointerException.
            throw null;
        }
        // A null retrofit fails here rather than inside the data store.
        Intrinsics.checkNotNull(retrofit);
        CampaignsDataStore dataStore = new CampaignsDataStore(retrofit);
        Preconditions.checkNotNullFromProvides(dataStore);
        // Each call returns a distinct data store.
        return dataStore;
    }
}

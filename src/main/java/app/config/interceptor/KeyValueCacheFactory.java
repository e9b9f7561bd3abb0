package app.config.interceptor;

import app.data.campaign.CampaignsDataStore;

import l.a.a;

import t.d0;

/**
 * Builds a fresh CampaignsDataStore over the retrofit instance; the module is only null-checked.
 */
public final class KeyValueCacheFactory implements a {
    public final AuthHeaderInterceptor module;
    public final a<d0> retrofitProvider;

    public KeyValueCacheFactory(AuthHeaderInterceptor module, a<d0> retrofitProvider) {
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
        // A null retrofit fails here rather than inside the data store.
        m.t.b.k_2.c(retrofit);
        CampaignsDataStore dataStore = new CampaignsDataStore(retrofit);
        e.k.d.x.t_2.H(dataStore);
        return dataStore;
    }
}

/*
 * Connects the repository to the graph by passing in its single data store.
 */
package app.data.campaign;

import javax.inject.Provider;

/**
 * Factory that builds a CampaignRepository from the data store that the wrapped provider supplies.
 */
public final class CampaignRepositoryProvider implements Provider {
    public final Provider<CampaignsDataStore> provider;

    public CampaignRepositoryProvider(Provider<CampaignsDataStore> campaignsDataStoreProvider) {
        this.provider = campaignsDataStoreProvider;
    }

    @Override
    public Object get() {
        // A data store is fetched on every call as well; whether calls share one depends on how
        // its provider is scoped.
        CampaignsDataStore campaignsDataStore = provider.get();
        // Each call builds a new repository, so callers never share an instance through this
        // provider.
        return new CampaignRepository(campaignsDataStore);
    }
}

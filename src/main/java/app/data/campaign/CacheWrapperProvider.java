package app.data.campaign;

/**
 * Factory that builds a CampaignRepository from the data store that the wrapped provider supplies.
 */
public final class CacheWrapperProvider implements l.a.a {
    public final l.a.a<CampaignsDataStore> provider;

    public CacheWrapperProvider(l.a.a<CampaignsDataStore> campaignsDataStoreProvider) {
        this.provider = campaignsDataStoreProvider;
    }

    @Override
    public Object get() {
        CampaignsDataStore campaignsDataStore = provider.get();
        // Each call builds a new repository, so callers never share an instance through this
        // provider.
        return new CampaignRepository(campaignsDataStore);
    }
}

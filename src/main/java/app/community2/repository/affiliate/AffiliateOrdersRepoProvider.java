/*
 * A javax.inject Provider that builds an AffiliateOrdersRepo from an AffiliatePaymentsRepository
 * and a PrefsManager, each pulled from its own injected provider when get() is called.
 */
package app.community2.repository.affiliate;

import app.affiliate2.AffiliateOrdersRepo;
import app.banking.PrefsManager;
import app.network.api.AffiliatePaymentsRepository;

import javax.inject.Provider;

/**
 * Builds a new AffiliateOrdersRepo from the AffiliatePaymentsRepository, PrefsManager its providers supply, on every get().
 */
public final class AffiliateOrdersRepoProvider implements Provider<AffiliateOrdersRepo> {
    public final Provider<AffiliatePaymentsRepository> affiliateDataStoreProvider;
    public final Provider<PrefsManager> prefsManagerProvider;

    public AffiliateOrdersRepoProvider(Provider<AffiliatePaymentsRepository> affiliateDataStoreProvider, Provider<PrefsManager> prefsManagerProvider) {
        this.affiliateDataStoreProvider = affiliateDataStoreProvider;
        // Only records the providers, so building this object creates neither dependency.
        this.prefsManagerProvider = prefsManagerProvider;
    }

    @Override
    public AffiliateOrdersRepo get() {
        // The payments repository is fetched and passed first, then the preferences, and no
        // instance is cached between calls.
        return new AffiliateOrdersRepo(affiliateDataStoreProvider.get(), prefsManagerProvider.get());
    }
}

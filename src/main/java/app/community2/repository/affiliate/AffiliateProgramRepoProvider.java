/*
 * A javax.inject Provider that assembles an AffiliateProgramRepo from the
 * AffiliatePaymentsRepository and PrefsManager its two injected providers return.
 */
package app.community2.repository.affiliate;

import app.affiliate2.AffiliateProgramRepo;
import app.banking.PrefsManager;
import app.network.api.AffiliatePaymentsRepository;

import javax.inject.Provider;

/**
 * Builds a new AffiliateProgramRepo from the AffiliatePaymentsRepository, PrefsManager its providers supply, on every get().
 */
public final class AffiliateProgramRepoProvider implements Provider<AffiliateProgramRepo> {
    public final Provider<AffiliatePaymentsRepository> affiliateDataStoreProvider;
    public final Provider<PrefsManager> prefsManagerProvider;

    public AffiliateProgramRepoProvider(Provider<AffiliatePaymentsRepository> affiliateDataStoreProvider, Provider<PrefsManager> prefsManagerProvider) {
        // The constructor only records the providers, so building this object creates no
        // repository and no preferences.
        this.affiliateDataStoreProvider = affiliateDataStoreProvider;
        this.prefsManagerProvider = prefsManagerProvider;
    }

    @Override
    public AffiliateProgramRepo get() {
        // Each call asks both providers again and returns a separate repo.
        return new AffiliateProgramRepo(affiliateDataStoreProvider.get(), prefsManagerProvider.get());
    }
}

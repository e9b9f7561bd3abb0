/*
 * A javax.inject Provider whose get() returns an AffiliateStoreHolder built from an
 * AffiliatePaymentsRepository and a PrefsManager, both taken from injected providers.
 */
package app.community2.repository.affiliate;

import app.affiliate2.AffiliateStoreHolder;
import app.banking.PrefsManager;
import app.network.api.AffiliatePaymentsRepository;

import javax.inject.Provider;

/**
 * Builds a new AffiliateStoreHolder from the AffiliatePaymentsRepository, PrefsManager its providers supply, on every get().
 */
public final class AffiliatePaymentsRepoProvider implements Provider<AffiliateStoreHolder> {
    public final Provider<AffiliatePaymentsRepository> affiliateDataStoreProvider;
    public final Provider<PrefsManager> prefsManagerProvider;

    public AffiliatePaymentsRepoProvider(Provider<AffiliatePaymentsRepository> affiliateDataStoreProvider, Provider<PrefsManager> prefsManagerProvider) {
        this.affiliateDataStoreProvider = affiliateDataStoreProvider;
        // Only stores the providers; their get() methods are first called inside this class's
        // get().
        this.prefsManagerProvider = prefsManagerProvider;
    }

    @Override
    public AffiliateStoreHolder get() {
        // Returns a new holder on every call, with the payments repository as the first argument
        // and the preferences as the second.
        return new AffiliateStoreHolder(affiliateDataStoreProvider.get(), prefsManagerProvider.get());
    }
}

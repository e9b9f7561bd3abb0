/*
 * Creates an AffiliatePaymentViewModel per get() from three providers, each asked once per call,
 * so sharing of the holder, repository and PrefsManager follows those providers' scopes.
 */
package app.account.viewmodel.affiliate;

import affiliate.viewmodels.AffiliatePaymentViewModel;
import app.affiliate2.AffiliateStoreHolder;
import app.banking.PrefsManager;
import app.network.api.AffiliatePaymentsRepository;

import javax.inject.Provider;

/**
 * Builds a new AffiliatePaymentViewModel from the AffiliateStoreHolder, AffiliatePaymentsRepository, PrefsManager its providers supply, on every get().
 */
public final class AffiliatePaymentViewModelProvider implements Provider<AffiliatePaymentViewModel> {
    /**
     * affiliatePaymentsRepoProvider supplies the AffiliateStoreHolder and
     * affiliateDataStoreProvider supplies the AffiliatePaymentsRepository; the types, not the
     * names, decide which is which.
     */
    public final Provider<AffiliateStoreHolder> affiliatePaymentsRepoProvider;
    public final Provider<AffiliatePaymentsRepository> affiliateDataStoreProvider;
    public final Provider<PrefsManager> prefsManagerProvider;

    public AffiliatePaymentViewModelProvider(Provider<AffiliateStoreHolder> affiliatePaymentsRepoProvider, Provider<AffiliatePaymentsRepository> affiliateDataStoreProvider, Provider<PrefsManager> prefsManagerProvider) {
        this.affiliatePaymentsRepoProvider = affiliatePaymentsRepoProvider;
        this.affiliateDataStoreProvider = affiliateDataStoreProvider;
        this.prefsManagerProvider = prefsManagerProvider;
    }

    @Override
    public AffiliatePaymentViewModel get() {
        // Argument order matches the constructor: store holder, payments repository, then
        // PrefsManager.
        return new AffiliatePaymentViewModel(affiliatePaymentsRepoProvider.get(), affiliateDataStoreProvider.get(), prefsManagerProvider.get());
    }
}

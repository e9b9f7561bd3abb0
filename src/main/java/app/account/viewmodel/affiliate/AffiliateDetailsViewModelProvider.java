/*
 * Creates an AffiliateDetailsViewModel per get() from the AffiliateProgramRepo provider, which is
 * asked on each call, so repo sharing follows that provider's scope.
 */
package app.account.viewmodel.affiliate;

import affiliate.viewmodels.AffiliateDetailsViewModel;
import app.affiliate2.AffiliateProgramRepo;

import javax.inject.Provider;

/**
 * Builds a new AffiliateDetailsViewModel from the AffiliateProgramRepo its providers supply, on every get().
 */
public final class AffiliateDetailsViewModelProvider implements Provider<AffiliateDetailsViewModel> {
    public final Provider<AffiliateProgramRepo> affiliateProgramRepoProvider;

    /**
     * Stores the provider without calling it.
     */
    public AffiliateDetailsViewModelProvider(Provider<AffiliateProgramRepo> affiliateProgramRepoProvider) {
        this.affiliateProgramRepoProvider = affiliateProgramRepoProvider;
    }

    @Override
    public AffiliateDetailsViewModel get() {
        // No caching here: two calls return two separate view models.
        return new AffiliateDetailsViewModel(affiliateProgramRepoProvider.get());
    }
}

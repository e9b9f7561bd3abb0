/*
 * Creates an AffiliateOrdersViewModel per get() from the AffiliateOrdersRepo provider, which is
 * asked on each call, so repo sharing follows that provider's scope.
 */
package app.account.viewmodel.affiliate;

import affiliate.viewmodels.AffiliateOrdersViewModel;
import app.affiliate2.AffiliateOrdersRepo;

import javax.inject.Provider;

/**
 * Builds a new AffiliateOrdersViewModel from the AffiliateOrdersRepo its providers supply, on every get().
 */
public final class AffiliateOrdersViewModelProvider implements Provider<AffiliateOrdersViewModel> {
    public final Provider<AffiliateOrdersRepo> affiliateOrdersRepoProvider;

    /**
     * Stores the provider without calling it.
     */
    public AffiliateOrdersViewModelProvider(Provider<AffiliateOrdersRepo> affiliateOrdersRepoProvider) {
        this.affiliateOrdersRepoProvider = affiliateOrdersRepoProvider;
    }

    @Override
    public AffiliateOrdersViewModel get() {
        // No caching here: two calls return two separate view models.
        return new AffiliateOrdersViewModel(affiliateOrdersRepoProvider.get());
    }
}

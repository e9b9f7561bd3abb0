/*
 * Creates an AffiliatePayoutViewModel per get(), handing both the AffiliateProgramRepo and the
 * RemoteConfigManager to its constructor; each provider is asked once per call, so sharing follows
 * their scopes.
 */
package app.account.viewmodel.affiliate;

import affiliate.viewmodels.AffiliatePayoutViewModel;
import app.affiliate2.AffiliateProgramRepo;
import app.config.RemoteConfigManager;

import javax.inject.Provider;

/**
 * Builds a new AffiliatePayoutViewModel from the AffiliateProgramRepo, RemoteConfigManager its providers supply, on every get().
 */
public final class AffiliatePayoutViewModelProvider implements Provider<AffiliatePayoutViewModel> {
    public final Provider<AffiliateProgramRepo> affiliateProgramRepoProvider;
    public final Provider<RemoteConfigManager> remoteConfigManagerProvider;

    public AffiliatePayoutViewModelProvider(Provider<AffiliateProgramRepo> affiliateProgramRepoProvider, Provider<RemoteConfigManager> remoteConfigManagerProvider) {
        this.affiliateProgramRepoProvider = affiliateProgramRepoProvider;
        this.remoteConfigManagerProvider = remoteConfigManagerProvider;
    }

    @Override
    public AffiliatePayoutViewModel get() {
        // Here remote config is a constructor argument rather than a field set afterwards, so the
        // view model has it while it is being built. Each call gives a new instance.
        return new AffiliatePayoutViewModel(affiliateProgramRepoProvider.get(), remoteConfigManagerProvider.get());
    }
}

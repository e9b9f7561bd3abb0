/*
 * Builds the view model from the campaign repository alone, then puts the remote config into a
 * public field; each get() pulls fresh from both providers.
 */
package app.account;

import app.config.RemoteConfigManager;
import app.data.campaign.CampaignRepository;

import javax.inject.Provider;

/**
 * Builds a new PostsViewModel from the CampaignRepository, RemoteConfigManager its providers supply, on every get().
 */
public final class PostsViewModelProvider implements Provider<PostsViewModel> {
    public final Provider<CampaignRepository> campaignRepositoryProvider;
    public final Provider<RemoteConfigManager> remoteConfigManagerProvider;

    public PostsViewModelProvider(Provider<CampaignRepository> campaignRepositoryProvider, Provider<RemoteConfigManager> remoteConfigManagerProvider) {
        this.campaignRepositoryProvider = campaignRepositoryProvider;
        this.remoteConfigManagerProvider = remoteConfigManagerProvider;
    }

    @Override
    public PostsViewModel get() {
        PostsViewModel viewModel = new PostsViewModel(campaignRepositoryProvider.get());
        // The field receives the RemoteConfigManager only after construction, so the
        // PostsViewModel constructor cannot read it.
        viewModel.firebaseRemoteConfig = remoteConfigManagerProvider.get();
        return viewModel;
    }
}

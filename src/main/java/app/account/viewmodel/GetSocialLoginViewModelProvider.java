/*
 * Creates one GetSocialLoginViewModel per get() with the CommunityAuthManager as its only
 * constructor argument; the manager provider is asked on each call, so sharing follows its scope.
 */
package app.account.viewmodel;

import app.community.postdetails.CommunityAuthManager;
import app.user.viewmodel.GetSocialLoginViewModel;

import javax.inject.Provider;

/**
 * Builds a new GetSocialLoginViewModel from the CommunityAuthManager its providers supply, on every get().
 */
public final class GetSocialLoginViewModelProvider implements Provider<GetSocialLoginViewModel> {
    public final Provider<CommunityAuthManager> communityAuthManagerProvider;

    public GetSocialLoginViewModelProvider(Provider<CommunityAuthManager> communityAuthManagerProvider) {
        this.communityAuthManagerProvider = communityAuthManagerProvider;
    }

    @Override
    public GetSocialLoginViewModel get() {
        // No instance is kept, so each call returns a distinct view model.
        return new GetSocialLoginViewModel(communityAuthManagerProvider.get());
    }
}

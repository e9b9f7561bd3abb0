/*
 * Creates a new CommunityViewModel2 on every get() call, resolving the CommunityRepository through
 * the held provider at call time rather than when the factory is built.
 */
package app.community.viewmodels;

import app.community2.CommunityRepository;

import javax.inject.Provider;

public final class CommunityViewModel2Factory implements Provider {
    public final Provider<CommunityRepository> communityRepositoryProvider;
    public CommunityViewModel2Factory(Provider<CommunityRepository> communityRepositoryProvider) {
        this.communityRepositoryProvider = communityRepositoryProvider;
    }

    @Override
    public Object get() {
        return new CommunityViewModel2(this.communityRepositoryProvider.get());
    }
}

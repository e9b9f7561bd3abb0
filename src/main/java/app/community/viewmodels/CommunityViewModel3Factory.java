/*
 * Constructs a new CommunityViewModel3 on each get() call; the CommunityRepository is requested
 * from the stored provider at that point, not in the constructor.
 */
package app.community.viewmodels;

import app.community2.CommunityRepository;

import javax.inject.Provider;

public final class CommunityViewModel3Factory implements Provider {
    public final Provider<CommunityRepository> communityRepositoryProvider;
    public CommunityViewModel3Factory(Provider<CommunityRepository> communityRepositoryProvider) {
        this.communityRepositoryProvider = communityRepositoryProvider;
    }

    @Override
    public Object get() {
        return new CommunityViewModel3(this.communityRepositoryProvider.get());
    }
}

package app.community.viewmodels;

import app.groups.repository.GroupSaver;
import app.community2.CommunityRepository;
import app.community2.CreditPointsRepository;

import l.a.a;

/**
 * Provider-backed factory. The argument order in get() must match the CommunityViewModel
 * constructor.
 */
public final class CommunityViewModelFactory implements a {
    public final a<CommunityRepository> communityRepositoryProvider;
    public final a<GroupSaver> groupSaverProvider;
    public final a<CreditPointsRepository> creditPointsRepositoryProvider;

    public CommunityViewModelFactory(a<CommunityRepository> communityRepositoryProvider,
                       a<GroupSaver> groupSaverProvider,
                       a<CreditPointsRepository> creditPointsRepositoryProvider) {
        this.communityRepositoryProvider = communityRepositoryProvider;
        this.groupSaverProvider = groupSaverProvider;
        this.creditPointsRepositoryProvider = creditPointsRepositoryProvider;
    }

    /**
     * Each call asks every provider anew and returns a new CommunityViewModel. Whether
     * repositories are shared depends on the providers, not on this factory.
     */
    @Override
    public Object get() {
        CommunityRepository repo1 = this.communityRepositoryProvider.get();
        GroupSaver saver = this.groupSaverProvider.get();
        CreditPointsRepository repo2 = this.creditPointsRepositoryProvider.get();
        return new CommunityViewModel(repo1, saver, repo2);
    }

}

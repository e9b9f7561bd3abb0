/*
 * Constructs a CommunityViewModel from three providers, resolving each dependency only when get()
 * is called, so the factory itself can be built before any repository is requested.
 */
package app.community.viewmodels;

import app.groups.repository.GroupSaver;
import app.community2.CommunityRepository;
import app.community2.CreditPointsRepository;

import javax.inject.Provider;

public final class CommunityViewModelFactory implements Provider {
    public final Provider<CommunityRepository> communityRepositoryProvider;
    public final Provider<GroupSaver> groupSaverProvider;
    public final Provider<CreditPointsRepository> creditPointsRepositoryProvider;

    public CommunityViewModelFactory(Provider<CommunityRepository> communityRepositoryProvider,
                       Provider<GroupSaver> groupSaverProvider,
                       Provider<CreditPointsRepository> creditPointsRepositoryProvider) {
        this.communityRepositoryProvider = communityRepositoryProvider;
        this.groupSaverProvider = groupSaverProvider;
        this.creditPointsRepositoryProvider = creditPointsRepositoryProvider;
    }

    @Override
    public Object get() {
        // Arguments follow the view model constructor's order: community repository, group saver,
        // then credit points repository; all three providers are queried again on every call.
        return new CommunityViewModel(this.communityRepositoryProvider.get(), this.groupSaverProvider.get(), this.creditPointsRepositoryProvider.get());
    }

}

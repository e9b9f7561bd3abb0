package app.account.viewmodel;

import app.banking.PrefsManager;
import app.community2.CommissionDataSource;
import app.di.factory.ProfileRepository;
import app.user.viewmodel.UserManagerViewModel;

import javax.inject.Provider;

/**
 * Builds a new UserManagerViewModel from the CommissionDataSource, ProfileRepository, PrefsManager its providers supply, on every get().
 */
public final class UserManagerViewModelProvider implements Provider<UserManagerViewModel> {
    public final Provider<CommissionDataSource> commissionDataSourceProvider;
    public final Provider<ProfileRepository> profileRepositoryProvider;
    public final Provider<PrefsManager> prefsManagerProvider;

    public UserManagerViewModelProvider(Provider<CommissionDataSource> commissionDataSourceProvider, Provider<ProfileRepository> profileRepositoryProvider, Provider<PrefsManager> prefsManagerProvider) {
        this.commissionDataSourceProvider = commissionDataSourceProvider;
        this.profileRepositoryProvider = profileRepositoryProvider;
        this.prefsManagerProvider = prefsManagerProvider;
    }

    @Override
    public UserManagerViewModel get() {
        return new UserManagerViewModel(commissionDataSourceProvider.get(), profileRepositoryProvider.get(), prefsManagerProvider.get());
    }
}

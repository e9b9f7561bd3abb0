/*
 * Creates a UserManagerViewModel per get() from three providers, each asked once per call; whether
 * the repositories and PrefsManager are shared follows those providers' scopes.
 */
package app.account.viewmodel;

import app.banking.PrefsManager;
import app.community2.UserRepository;
import app.di.factory.ProfileRepository;
import app.user.viewmodel.UserManagerViewModel;

import javax.inject.Provider;

/**
 * Builds a new UserManagerViewModel from the UserRepository, ProfileRepository, PrefsManager its providers supply, on every get().
 */
public final class UserManagerViewModelProvider implements Provider<UserManagerViewModel> {
    public final Provider<UserRepository> userRepositoryProvider;
    public final Provider<ProfileRepository> profileRepositoryProvider;
    public final Provider<PrefsManager> prefsManagerProvider;

    /**
     * Stores the providers without calling them; instances are pulled only inside get().
     */
    public UserManagerViewModelProvider(Provider<UserRepository> userRepositoryProvider, Provider<ProfileRepository> profileRepositoryProvider, Provider<PrefsManager> prefsManagerProvider) {
        this.userRepositoryProvider = userRepositoryProvider;
        this.profileRepositoryProvider = profileRepositoryProvider;
        this.prefsManagerProvider = prefsManagerProvider;
    }

    @Override
    public UserManagerViewModel get() {
        // Arguments go in the constructor's order: UserRepository, ProfileRepository, then
        // PrefsManager. Nothing is cached, so every call yields a new view model.
        return new UserManagerViewModel(userRepositoryProvider.get(), profileRepositoryProvider.get(), prefsManagerProvider.get());
    }
}

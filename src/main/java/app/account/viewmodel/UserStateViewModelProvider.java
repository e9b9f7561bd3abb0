/*
 * Creates a UserStateViewModel per get() from the UserRepository provider, asked anew on each
 * call; nothing is cached, so each call returns a distinct view model.
 */
package app.account.viewmodel;

import app.community2.UserRepository;
import app.user.viewmodel.UserStateViewModel;

import javax.inject.Provider;

/**
 * Builds a new UserStateViewModel from the UserRepository its providers supply, on every get().
 */
public final class UserStateViewModelProvider implements Provider<UserStateViewModel> {
    public final Provider<UserRepository> userRepositoryProvider;

    /**
     * Keeps the provider uncalled until get().
     */
    public UserStateViewModelProvider(Provider<UserRepository> userRepositoryProvider) {
        this.userRepositoryProvider = userRepositoryProvider;
    }

    @Override
    public UserStateViewModel get() {
        return new UserStateViewModel(userRepositoryProvider.get());
    }
}

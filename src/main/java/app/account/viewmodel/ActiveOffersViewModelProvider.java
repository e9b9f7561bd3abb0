/*
 * Creates one ActiveOffersViewModel per get(), passing the repository straight to its constructor;
 * the provider is asked on every call, so repository sharing follows that provider's scope.
 */
package app.account.viewmodel;

import app.community.postdetails.ActiveOffersRepository;
import app.user.viewmodel.ActiveOffersViewModel;

import javax.inject.Provider;

/**
 * Builds a new ActiveOffersViewModel from the ActiveOffersRepository its providers supply, on every get().
 */
public final class ActiveOffersViewModelProvider implements Provider<ActiveOffersViewModel> {
    public final Provider<ActiveOffersRepository> activeOffersRepositoryProvider;

    public ActiveOffersViewModelProvider(Provider<ActiveOffersRepository> activeOffersRepositoryProvider) {
        this.activeOffersRepositoryProvider = activeOffersRepositoryProvider;
    }

    @Override
    public ActiveOffersViewModel get() {
        // Nothing is cached here, so two calls give two view models.
        return new ActiveOffersViewModel(activeOffersRepositoryProvider.get());
    }
}

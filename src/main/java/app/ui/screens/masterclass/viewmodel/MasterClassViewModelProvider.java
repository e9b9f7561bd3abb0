/*
 * Lets an injector create MasterClassViewModel on demand: the repository is fetched from its own
 * provider at each get(), not at construction, so that provider's binding decides whether view
 * models share one repository.
 */
package app.ui.screens.masterclass.viewmodel;

import app.di.service.MasterClassRepository;
import app.masterclass.viewmodel.MasterClassViewModel;

import javax.inject.Provider;

/**
 * Builds a new MasterClassViewModel from the MasterClassRepository its providers supply, on every get().
 */
public final class MasterClassViewModelProvider implements Provider<MasterClassViewModel> {
    public final Provider<MasterClassRepository> masterClassRepositoryProvider;

    public MasterClassViewModelProvider(Provider<MasterClassRepository> masterClassRepositoryProvider) {
        this.masterClassRepositoryProvider = masterClassRepositoryProvider;
    }

    @Override
    public MasterClassViewModel get() {
        return new MasterClassViewModel(masterClassRepositoryProvider.get());
    }
}

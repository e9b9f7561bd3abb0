/*
 * Each get() asks every provider once, so whether the repository, PrefsManager and Gson are shared
 * between view models depends on how those providers are scoped.
 */
package app.account;

import app.banking.PrefsManager;
import app.di.factory.ProfileRepository;
import com.google.gson.Gson;

import javax.inject.Provider;

/**
 * Builds a new EditProfileViewModel from the ProfileRepository, PrefsManager, Gson its providers supply, on every get().
 */
public final class EditProfileViewModelProvider implements Provider<EditProfileViewModel> {
    public final Provider<ProfileRepository> profileRepositoryProvider;
    public final Provider<PrefsManager> prefsManagerProvider;
    public final Provider<Gson> gsonProvider;

    public EditProfileViewModelProvider(Provider<ProfileRepository> profileRepositoryProvider, Provider<PrefsManager> prefsManagerProvider, Provider<Gson> gsonProvider) {
        this.profileRepositoryProvider = profileRepositoryProvider;
        this.prefsManagerProvider = prefsManagerProvider;
        this.gsonProvider = gsonProvider;
    }

    @Override
    public EditProfileViewModel get() {
        // The constructor takes the repository first, then PrefsManager.
        EditProfileViewModel viewModel = new EditProfileViewModel(profileRepositoryProvider.get(), prefsManagerProvider.get());
        // Gson is assigned only after construction, so the EditProfileViewModel constructor and
        // anything it runs cannot use gson yet.
        viewModel.gson = gsonProvider.get();
        return viewModel;
    }
}

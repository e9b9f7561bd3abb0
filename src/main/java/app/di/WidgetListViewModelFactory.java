/*
 * Builds a WidgetListViewModel from three injected providers. It implements the raw Provider type,
 * so get returns Object and callers must cast; the only state is the three provider references,
 * fixed in the constructor.
 */
package app.di;

import javax.inject.Provider;

import app.banking.PrefsManager;
import app.di.provider.WidgetRepository;
import com.google.gson.Gson;

/**
 * Factory that creates {@link WidgetListViewModel} instances on demand
 * with their collaborating dependencies.
 */
public final class WidgetListViewModelFactory implements Provider {

    /**
     * Each provider is asked for its value on every get call, so dependency scoping is decided by
     * these providers, not here.
     */
    public final Provider<WidgetRepository> repositoryProvider;
    /**
     * public final: other code can read these providers, but they cannot be swapped after
     * construction.
     */
    public final Provider<Gson> gsonProvider;
    public final Provider<PrefsManager> prefsManagerProvider;

    /**
     * Only stores the providers; nothing is resolved or built until get.
     */
    public WidgetListViewModelFactory(
            Provider<WidgetRepository> repositoryProvider,
            Provider<Gson> gsonProvider,
            Provider<PrefsManager> prefsManagerProvider) {
        // Nulls are accepted here and fail only when get dereferences them.
        this.repositoryProvider   = repositoryProvider;
        this.gsonProvider         = gsonProvider;
        this.prefsManagerProvider = prefsManagerProvider;
    }

    /**
     * Returns a new {@link WidgetListViewModel} built from the current
     * provider values.
     *
     * @return newly constructed view model
     */
    @Override
    public Object get() {
        // Arguments go in constructor order: repository, Gson, then preferences; swapping two
        // would not compile only if their types differ.
        WidgetListViewModel vm = new WidgetListViewModel(
                repositoryProvider.get(),
                gsonProvider.get(),
                prefsManagerProvider.get()
        );
        // A fresh view model is returned on every call; nothing is cached.
        return vm;
    }
}

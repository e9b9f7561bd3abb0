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
    public final Provider<WidgetRepository> dbProvider;
    public final Provider<Gson> clientProvider;
    public final Provider<PrefsManager> settingsProvider;

    public WidgetListViewModelFactory(
            Provider<WidgetRepository> dbProvider,
            Provider<Gson> clientProvider,
            Provider<PrefsManager> settingsProvider) {
        this.dbProvider       = dbProvider;
        this.clientProvider   = clientProvider;
        this.settingsProvider = settingsProvider;
    }

    /**
     * Returns a new {@link WidgetListViewModel} built from the current
     * provider values.
     *
     * @return newly constructed view model
     */
    @Override
    public Object get() {
        // Arguments go in constructor order: repository, client, then preferences; swapping two
        // would not compile only if their types differ.
        WidgetListViewModel vm = new WidgetListViewModel(
                dbProvider.get(),
                clientProvider.get(),
                settingsProvider.get()
        );
        // A fresh view model is returned on every call; nothing is cached.
        return vm;
    }
}

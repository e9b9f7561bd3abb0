/*
 * Provider that constructs a new WidgetRepository on each get from a Gson, a RetrofitHolder and a
 * PrefsManager; as a raw Provider, get returns Object that the caller casts.
 */
package app.di.provider;

import javax.inject.Provider;

import app.banking.PrefsManager;
import com.google.gson.Gson;

/**
 * Factory for WidgetRepository. It combines the JSON helper, the Retrofit holder and the prefs
 * manager.
 */
public final class WidgetRepositoryProvider implements Provider {
    /**
     * Public final fields, fixed at construction.
     */
    public final Provider<Gson> jsonProvider;
    public final Provider<RetrofitHolder> retrofitProvider;
    public final Provider<PrefsManager> prefsManagerProvider;

    /**
     * Only stores the three providers; none is called until get.
     */
    public WidgetRepositoryProvider(Provider<Gson> jsonProvider, Provider<RetrofitHolder>
            retrofitProvider, Provider<PrefsManager> prefsManagerProvider) {
        this.jsonProvider = jsonProvider;
        this.retrofitProvider = retrofitProvider;
        this.prefsManagerProvider = prefsManagerProvider;
    }

    @Override
    public Object get() {
        // The argument order must match the WidgetRepository constructor. All three providers are
        // resolved again on each call.
        return new WidgetRepository(jsonProvider.get(), retrofitProvider.get(), prefsManagerProvider.get());
    }
}

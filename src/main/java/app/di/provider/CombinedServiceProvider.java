package app.di.provider;

import app.banking.PrefsManager;
import e.k.e.k_2;

/**
 * Factory for WidgetRepository. It combines the JSON helper, the Retrofit holder and the prefs
 * manager.
 */
public final class CombinedServiceProvider implements l.a.a {
    public final l.a.a<k_2> jsonProvider;
    public final l.a.a<RetrofitHolder> retrofitProvider;
    public final l.a.a<PrefsManager> prefsManagerProvider;

    public CombinedServiceProvider(l.a.a<k_2> jsonProvider, l.a.a<RetrofitHolder>
            retrofitProvider, l.a.a<PrefsManager> prefsManagerProvider) {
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

/*
 * Hands the graph's view-model map to a new ViewModelFactory on each get().
 */
package app.config.viewmodel;

import androidx.lifecycle.ViewModel;

import java.util.Map;

import javax.inject.Provider;

/**
 * Provides the ViewModelFactory over the graph's view-model map.
 */
public final class ViewModelFactoryProvider implements Provider<ViewModelFactory> {
    private final Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> creatorsProvider;

    public ViewModelFactoryProvider(Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> creatorsProvider) {
        this.creatorsProvider = creatorsProvider;
    }

    @Override
    public ViewModelFactory get() {
        // creatorsProvider is read on every call, so each factory holds the map that provider
        // returns at that moment.
        return new ViewModelFactory(creatorsProvider.get());
    }
}

package app.community2;

import app.banking.PrefsManager;
import app.network.api.RemoteDataStore;

import javax.inject.Provider;

/**
 * Builds a new CommissionDataSource from the RemoteDataStore, PrefsManager its providers supply, on every get().
 */
public final class CommissionDataSourceProvider implements Provider<CommissionDataSource> {
    public final Provider<RemoteDataStore> remoteDataStoreProvider;
    public final Provider<PrefsManager> prefsManagerProvider;

    public CommissionDataSourceProvider(Provider<RemoteDataStore> remoteDataStoreProvider, Provider<PrefsManager> prefsManagerProvider) {
        this.remoteDataStoreProvider = remoteDataStoreProvider;
        this.prefsManagerProvider = prefsManagerProvider;
    }

    @Override
    public CommissionDataSource get() {
        return new CommissionDataSource(remoteDataStoreProvider.get(), prefsManagerProvider.get());
    }
}

/*
 * Builds a fresh ProfileRepository on each get() call, first pulling a ProfileDataStore from the
 * injected provider and handing it to the repository's constructor.
 */
package app.di.factory;

import javax.inject.Provider;

public final class ProfileRepositoryProvider implements Provider {
    public final Provider<ProfileDataStore> dataStoreProvider;

    public ProfileRepositoryProvider(Provider<ProfileDataStore> dataStoreProvider) {
        this.dataStoreProvider = dataStoreProvider;
    }

    @Override
    public Object get() {
        ProfileDataStore accountData = dataStoreProvider.get();
        return new ProfileRepository(accountData);
    }
}

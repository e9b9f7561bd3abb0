package app.di.factory;

/**
 * Factory that wraps the ProfileDataStore from its provider in a new ProfileRepository.
 */
public final class ProfileRepositoryProvider implements l.a.a {
    public final l.a.a<ProfileDataStore> dataStoreProvider;

    public ProfileRepositoryProvider(l.a.a<ProfileDataStore> dataStoreProvider) {
        this.dataStoreProvider = dataStoreProvider;
    }

    @Override
    public Object get() {
        ProfileDataStore accountData = dataStoreProvider.get();
        // No caching happens here. Every get() returns a separate ProfileRepository.
        return new ProfileRepository(accountData);
    }
}

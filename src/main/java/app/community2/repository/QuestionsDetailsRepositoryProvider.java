/*
 * A javax.inject Provider for QuestionsDetailsRepository. That class holds a RemoteDataStore but
 * defines no operations, so each get() yields only a holder for the store.
 */
package app.community2.repository;

import app.community.postdetails.QuestionsDetailsRepository;
import app.network.api.RemoteDataStore;

import javax.inject.Provider;

/**
 * Builds a new QuestionsDetailsRepository from the RemoteDataStore its providers supply, on every get().
 */
public final class QuestionsDetailsRepositoryProvider implements Provider<QuestionsDetailsRepository> {
    public final Provider<RemoteDataStore> remoteDataStoreProvider;

    public QuestionsDetailsRepositoryProvider(Provider<RemoteDataStore> remoteDataStoreProvider) {
        this.remoteDataStoreProvider = remoteDataStoreProvider;
    }

    @Override
    public QuestionsDetailsRepository get() {
        // Returns a new holder on every call; nothing is cached.
        return new QuestionsDetailsRepository(remoteDataStoreProvider.get());
    }
}

/*
 * A javax.inject Provider that builds the AnswerDetailsRepository, which is used for answer lists,
 * likes and posting answers, around a RemoteDataStore it obtains on each call.
 */
package app.community2.repository;

import app.community.postdetails.AnswerDetailsRepository;
import app.network.api.RemoteDataStore;

import javax.inject.Provider;

/**
 * Builds a new AnswerDetailsRepository from the RemoteDataStore its providers supply, on every get().
 */
public final class AnswerDetailsRepositoryProvider implements Provider<AnswerDetailsRepository> {
    public final Provider<RemoteDataStore> remoteDataStoreProvider;

    public AnswerDetailsRepositoryProvider(Provider<RemoteDataStore> remoteDataStoreProvider) {
        // Holds the store provider only; the provider is first called from get().
        this.remoteDataStoreProvider = remoteDataStoreProvider;
    }

    @Override
    public AnswerDetailsRepository get() {
        return new AnswerDetailsRepository(remoteDataStoreProvider.get());
    }
}

/*
 * A javax.inject Provider for CreateQuestionRepository that asks its RemoteDataStore provider for
 * a store at each request.
 */
package app.community2;

import app.network.api.RemoteDataStore;

import javax.inject.Provider;

/**
 * Builds a new CreateQuestionRepository from the RemoteDataStore its providers supply, on every get().
 */
public final class CreateQuestionRepositoryProvider implements Provider<CreateQuestionRepository> {
    public final Provider<RemoteDataStore> remoteDataStoreProvider;

    public CreateQuestionRepositoryProvider(Provider<RemoteDataStore> remoteDataStoreProvider) {
        this.remoteDataStoreProvider = remoteDataStoreProvider;
    }

    @Override
    public CreateQuestionRepository get() {
        // Nothing is cached, so two calls give two repositories, which share a store only if the
        // store provider returns the same one.
        return new CreateQuestionRepository(remoteDataStoreProvider.get());
    }
}

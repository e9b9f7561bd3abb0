/*
 * Raw Provider that builds a KnowledgeBaseViewModel around a KnowledgeBaseRepository and returns
 * it as Object.
 */
package app.factory.service;

import javax.inject.Provider;

import app.factory.KnowledgeBaseRepository;

public final class KnowledgeBaseViewModelFactory implements Provider {
    
    public final Provider<KnowledgeBaseRepository> provider;

    /**
     * Only stores the provider; the repository is fetched in get.
     */
    public KnowledgeBaseViewModelFactory(final Provider<KnowledgeBaseRepository> provider) {
        this.provider = provider;
    }

    @Override
    public Object get() {
        // Each call builds a new view model; nothing is cached between calls.
        return new KnowledgeBaseViewModel(provider.get());
    }
}

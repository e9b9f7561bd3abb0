package app.factory.service;

import javax.inject.Provider;

import app.factory.KnowledgeBaseRepository;

public final class ViewModelFactory implements Provider {
    
    public final Provider<KnowledgeBaseRepository> provider;

    public ViewModelFactory(final Provider<KnowledgeBaseRepository> provider) {
        this.provider = provider;
    }

    @Override
    public Object get() {
        // Each call builds a new view model; nothing is cached between calls.
        return new KnowledgeBaseViewModel(provider.get());
    }
}

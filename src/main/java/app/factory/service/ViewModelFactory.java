package app.factory.service;

import app.factory.KnowledgeBaseRepository;

public final class ViewModelFactory implements l.a.a {
    
    public final l.a.a<KnowledgeBaseRepository> provider;

    public ViewModelFactory(final l.a.a<KnowledgeBaseRepository> provider) {
        this.provider = provider;
    }

    @Override
    public Object get() {
        // Each call builds a new view model; nothing is cached between calls.
        return new KnowledgeBaseViewModel(provider.get());
    }
}

/*
 * Raw Provider that builds a KnowledgeBaseRepository around an AffiliatePaymentsRepository; get
 * returns Object, so callers cast.
 */
package app.factory;

import app.network.api.AffiliatePaymentsRepository;

import javax.inject.Provider;

public final class KnowledgeBaseRepositoryFactory implements Provider {

    public final Provider<AffiliatePaymentsRepository> provider;

    /**
     * Keeps the provider unresolved until get.
     */
    public KnowledgeBaseRepositoryFactory(final Provider<AffiliatePaymentsRepository> provider) {
        this.provider = provider;
    }

    @Override
    public Object get() {
        // Each call builds a new repository from the current value of the injected provider.
        return new KnowledgeBaseRepository(provider.get());
    }
}

package app.factory;

import app.network.api.AffiliatePaymentsRepository;

import l.a.a;

public final class ServiceProviderFactory implements a {

    public final a<AffiliatePaymentsRepository> provider;

    public ServiceProviderFactory(final a<AffiliatePaymentsRepository> provider) {
        this.provider = provider;
    }

    @Override
    public Object get() {
        // Each call builds a new repository from the current value of the injected provider.
        return new KnowledgeBaseRepository(provider.get());
    }
}

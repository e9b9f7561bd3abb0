package app.community.viewmodels;

import app.community.postdetails.ProductSearchRepository;

import javax.inject.Provider;

public final class AnswerDetailsViewModelFactory implements Provider {
    public final Provider<ProductSearchRepository> provider;

    public AnswerDetailsViewModelFactory(Provider<ProductSearchRepository> provider) {
        this.provider = provider;
    }

    /**
     * Resolves the repository on every call, so each get() builds a fresh AnswerDetailsViewModel.
     */
    @Override
    public Object get() {
        ProductSearchRepository repository = this.provider.get();
        return new AnswerDetailsViewModel(repository);
    }
}

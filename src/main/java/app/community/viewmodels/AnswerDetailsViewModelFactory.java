package app.community.viewmodels;

import app.community.postdetails.ProductSearchRepository;

import l.a.a;

public final class AnswerDetailsViewModelFactory implements a {
    public final a<ProductSearchRepository> provider;

    public AnswerDetailsViewModelFactory(a<ProductSearchRepository> provider) {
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

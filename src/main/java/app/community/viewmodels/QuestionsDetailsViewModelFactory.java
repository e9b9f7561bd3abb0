package app.community.viewmodels;

import app.community2.CreditPointsRepository;
import app.community.postdetails.SearchRepository;

import javax.inject.Provider;

/**
 * Factory with no caching between calls.
 */
public final class QuestionsDetailsViewModelFactory implements Provider {
    public final Provider<SearchRepository> searchRepositoryProvider;
    public final Provider<CreditPointsRepository> creditPointsRepositoryProvider;

    public QuestionsDetailsViewModelFactory(Provider<SearchRepository> searchInventoryRepositoryProvider, Provider<CreditPointsRepository> creditPointsRepositoryProvider) {
        this.searchRepositoryProvider = searchInventoryRepositoryProvider;
        this.creditPointsRepositoryProvider = creditPointsRepositoryProvider;
    }

    /**
     * Each call resolves both repositories and returns a new QuestionsDetailsViewModel. The search
     * repository is passed first, matching the constructor's order.
     */
    @Override
    public Object get() {
        return new QuestionsDetailsViewModel(this.searchRepositoryProvider.get(), this.creditPointsRepositoryProvider.get());
    }
}

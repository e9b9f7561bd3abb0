/*
 * Builds a QuestionsDetailsViewModel from a question details repository and a credit points
 * repository, both fetched from their providers inside get() rather than in the constructor.
 */
package app.community.viewmodels;

import app.community2.CreditPointsRepository;
import app.community.postdetails.QuestionsDetailsRepository;

import javax.inject.Provider;

public final class QuestionsDetailsViewModelFactory implements Provider {
    public final Provider<QuestionsDetailsRepository> questionsDetailsRepositoryProvider;
    public final Provider<CreditPointsRepository> creditPointsRepositoryProvider;

    public QuestionsDetailsViewModelFactory(Provider<QuestionsDetailsRepository> questionsDetailsRepositoryProvider, Provider<CreditPointsRepository> creditPointsRepositoryProvider) {
        this.questionsDetailsRepositoryProvider = questionsDetailsRepositoryProvider;
        this.creditPointsRepositoryProvider = creditPointsRepositoryProvider;
    }

    @Override
    public Object get() {
        // Each call returns a new view model as Object; the details repository is the first
        // argument and credit points the second.
        return new QuestionsDetailsViewModel(this.questionsDetailsRepositoryProvider.get(), this.creditPointsRepositoryProvider.get());
    }
}

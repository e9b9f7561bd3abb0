/*
 * Produces a CreateQuestionViewModel from five providers for preferences, an HTTP client, Gson,
 * the question repository and credit points. The constructor stores the providers without calling
 * them, and get() resolves all five in argument order each time it runs, returning a new view
 * model as an Object.
 */
package app.community.viewmodels;

import com.google.gson.Gson;
import app.banking.PrefsManager;
import app.community2.CreditPointsRepository;
import app.community2.CreateQuestionRepository;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class CreateQuestionViewModelFactory implements Provider {

    public final Provider<PrefsManager> prefsManagerProvider;
    public final Provider<OkHttpClient> clientProvider;
    public final Provider<Gson> gsonProvider;
    public final Provider<CreateQuestionRepository> createQuestionRepositoryProvider;
    public final Provider<CreditPointsRepository> creditPointsRepositoryProvider;

    public CreateQuestionViewModelFactory(Provider<PrefsManager> prefsManagerProvider, Provider<OkHttpClient> clientProvider, Provider<Gson> gsonProvider, Provider<CreateQuestionRepository> createQuestionRepositoryProvider, Provider<CreditPointsRepository> creditPointsRepositoryProvider) {
        this.prefsManagerProvider = prefsManagerProvider;
        this.clientProvider = clientProvider;
        this.gsonProvider = gsonProvider;
        this.createQuestionRepositoryProvider = createQuestionRepositoryProvider;
        this.creditPointsRepositoryProvider = creditPointsRepositoryProvider;
    }

    @Override
    public Object get() {
        // The fourth argument is a CreateQuestionRepository from the community2 package; every
        // other argument comes from the same provider types as in the poll factory.
        return new CreateQuestionViewModel(this.prefsManagerProvider.get(), this.clientProvider.get(), this.gsonProvider.get(), this.createQuestionRepositoryProvider.get(), this.creditPointsRepositoryProvider.get());
    }
}

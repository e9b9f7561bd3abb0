/*
 * Wires a CreatePollViewModel from five injected providers: preferences, an HTTP client, a Gson
 * instance, the poll repository and the credit points repository. The constructor only stores the
 * providers and resolves none of them. get() asks each provider once per call and builds a new
 * view model from the results, returned as Object because the class implements the raw Provider
 * type.
 */
package app.community.viewmodels;

import com.google.gson.Gson;
import app.banking.PrefsManager;
import app.community2.CreditPointsRepository;
import app.community.postdetails.CreatePollRepository;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * Same provider layout as CreateQuestionViewModelFactory, except the fourth dependency is a
 * CreatePollRepository rather than a CreateQuestionRepository.
 */
public final class CreatePollViewModelFactory implements Provider {

    public final Provider<PrefsManager> prefsManagerProvider;
    public final Provider<OkHttpClient> clientProvider;
    public final Provider<Gson> gsonProvider;
    public final Provider<CreatePollRepository> createPollRepositoryProvider;
    public final Provider<CreditPointsRepository> creditPointsRepositoryProvider;

    public CreatePollViewModelFactory(Provider<PrefsManager> prefsManagerProvider, Provider<OkHttpClient> clientProvider, Provider<Gson> gsonProvider, Provider<CreatePollRepository> createPollRepositoryProvider, Provider<CreditPointsRepository> creditPointsRepositoryProvider) {
        this.prefsManagerProvider = prefsManagerProvider;
        this.clientProvider = clientProvider;
        this.gsonProvider = gsonProvider;
        this.createPollRepositoryProvider = createPollRepositoryProvider;
        this.creditPointsRepositoryProvider = creditPointsRepositoryProvider;
    }

    @Override
    public Object get() {
        // The five get() calls run left to right on each invocation, so an exception from any
        // provider propagates and no view model is built.
        return new CreatePollViewModel(this.prefsManagerProvider.get(), this.clientProvider.get(), this.gsonProvider.get(), this.createPollRepositoryProvider.get(), this.creditPointsRepositoryProvider.get());
    }

}

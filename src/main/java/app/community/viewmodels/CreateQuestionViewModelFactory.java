package app.community.viewmodels;

import e.k.e.k_2;
import app.banking.PrefsManager;
import app.community2.CreditPointsRepository;
import app.community2.PostRepository;

import l.a.a;

import p.e0;

/**
 * Holds one provider per constructor argument of CreateQuestionViewModel. Nothing is resolved
 * until get() is called.
 */
public final class CreateQuestionViewModelFactory implements a {

    public final a<PrefsManager> prefsManagerProvider;
    public final a<e0> clientProvider;
    public final a<k_2> gsonProvider;
    public final a<PostRepository> postRepositoryProvider;
    public final a<CreditPointsRepository> creditPointsRepositoryProvider;

    public CreateQuestionViewModelFactory(a<PrefsManager> prefsManagerProvider, a<e0> clientProvider, a<k_2> gsonProvider, a<PostRepository> postRepositoryProvider, a<CreditPointsRepository> creditPointsRepositoryProvider) {
        this.prefsManagerProvider = prefsManagerProvider;
        this.clientProvider = clientProvider;
        this.gsonProvider = gsonProvider;
        this.postRepositoryProvider = postRepositoryProvider;
        this.creditPointsRepositoryProvider = creditPointsRepositoryProvider;
    }

    /**
     * Providers are queried in field order on every call, and each call returns a new
     * CreateQuestionViewModel. Keep the argument order aligned with its constructor.
     */
    @Override
    public Object get() {
        PrefsManager prefsManager = this.prefsManagerProvider.get();
        e0 client = this.clientProvider.get();
        k_2 gson = this.gsonProvider.get();
        PostRepository postRepository = this.postRepositoryProvider.get();
        CreditPointsRepository repo2 = this.creditPointsRepositoryProvider.get();
        return new CreateQuestionViewModel(prefsManager, client, gson, postRepository, repo2);
    }
}

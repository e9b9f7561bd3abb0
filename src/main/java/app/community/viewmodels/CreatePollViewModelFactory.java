package app.community.viewmodels;

import e.k.e.k_2;
import app.banking.PrefsManager;
import app.community2.CreditPointsRepository;
import app.community.postdetails.CommunityFeedRepository;

import l.a.a;

import p.e0;

/**
 * Same provider layout as CreateQuestionViewModelFactory, except the fourth dependency is a
 * CommunityFeedRepository rather than a PostRepository.
 */
public final class CreatePollViewModelFactory implements a {

    public final a<PrefsManager> prefsManagerProvider;
    public final a<e0> clientProvider;
    public final a<k_2> gsonProvider;
    public final a<CommunityFeedRepository> communityFeedRepositoryProvider;
    public final a<CreditPointsRepository> creditPointsRepositoryProvider;

    public CreatePollViewModelFactory(a<PrefsManager> prefsManagerProvider, a<e0> clientProvider, a<k_2> gsonProvider, a<CommunityFeedRepository> communityFeedRepositoryProvider, a<CreditPointsRepository> creditPointsRepositoryProvider) {
        this.prefsManagerProvider = prefsManagerProvider;
        this.clientProvider = clientProvider;
        this.gsonProvider = gsonProvider;
        this.communityFeedRepositoryProvider = communityFeedRepositoryProvider;
        this.creditPointsRepositoryProvider = creditPointsRepositoryProvider;
    }

    /**
     * Nothing is cached. Every call queries all five providers and returns a new
     * CreatePollViewModel, so the argument order must track its constructor.
     */
    @Override
    public Object get() {
        PrefsManager prefsManager = this.prefsManagerProvider.get();
        e0 client = this.clientProvider.get();

        k_2 gson = this.gsonProvider.get();
        CommunityFeedRepository communityFeedRepository = this.communityFeedRepositoryProvider.get();
        CreditPointsRepository repo2 = this.creditPointsRepositoryProvider.get();

        return new CreatePollViewModel(prefsManager, client, gson, communityFeedRepository, repo2);
    }

}

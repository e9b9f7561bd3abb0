/*
 * Builds a CreatePostViewModel from a post repository and a credit points repository, both taken
 * from their providers at the moment get() is called.
 */
package app.community.viewmodels;

import app.community2.CreditPointsRepository;
import app.community.postdetails.CreateCommunityPostRepository;

import javax.inject.Provider;

public final class CreatePostViewModelFactory implements Provider {
    public final Provider<CreateCommunityPostRepository> createCommunityPostRepositoryProvider;
    public final Provider<CreditPointsRepository> creditPointsRepositoryProvider;

    public CreatePostViewModelFactory(final Provider<CreateCommunityPostRepository> createCommunityPostRepositoryProvider, final Provider<CreditPointsRepository> creditPointsRepositoryProvider) {
        this.createCommunityPostRepositoryProvider = createCommunityPostRepositoryProvider;
        this.creditPointsRepositoryProvider = creditPointsRepositoryProvider;
    }

    @Override
    public Object get() {
        // A new view model is created per call; the post repository is the first argument and the
        // credit points repository the second, matching the view model's constructor.
        return new CreatePostViewModel(this.createCommunityPostRepositoryProvider.get(), this.creditPointsRepositoryProvider.get());
    }
}

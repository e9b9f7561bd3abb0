/*
 * Creates a PostDetailsViewModel each time get() is called, passing it the PostDetailsRepository
 * returned by the stored provider at that moment; the constructor only stores the provider.
 */
package app.community.viewmodels;

import app.community.postdetails.PostDetailsRepository;

import javax.inject.Provider;

public final class PostDetailsViewModelFactory implements Provider {
    public final Provider<PostDetailsRepository> postDetailsRepositoryProvider;

    public PostDetailsViewModelFactory(final Provider<PostDetailsRepository> postDetailsRepositoryProvider) {
        this.postDetailsRepositoryProvider = postDetailsRepositoryProvider;
    }

    @Override
    public Object get() {
        return new PostDetailsViewModel(this.postDetailsRepositoryProvider.get());
    }
}

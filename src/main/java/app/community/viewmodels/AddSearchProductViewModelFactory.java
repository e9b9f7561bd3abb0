/*
 * Builds an AddSearchProductViewModel on demand: each get() call constructs a new view model from
 * whatever CreateCommunityPostRepository the held provider returns at that moment.
 */
package app.community.viewmodels;

import app.community.postdetails.CreateCommunityPostRepository;

import javax.inject.Provider;

public final class AddSearchProductViewModelFactory implements Provider {
    public final Provider<CreateCommunityPostRepository> createCommunityPostRepositoryProvider;
    public AddSearchProductViewModelFactory(final Provider<CreateCommunityPostRepository> createCommunityPostRepositoryProvider) {
        this.createCommunityPostRepositoryProvider = createCommunityPostRepositoryProvider;
    }
    @Override
    public Object get() {
        // The class implements the raw Provider type, so get() returns Object and callers must
        // cast.
        return new AddSearchProductViewModel(this.createCommunityPostRepositoryProvider.get());
    }
}

package app.community.viewmodels;

import app.community.postdetails.CreateCommunityPostRepository;

import l.a.a;

public final class AddSearchProductViewModelFactory implements a {
    public final a<CreateCommunityPostRepository> createCommunityPostRepositoryProvider;
    public AddSearchProductViewModelFactory(final a<CreateCommunityPostRepository> searchInventoryRepositoryProvider) {
        this.createCommunityPostRepositoryProvider = searchInventoryRepositoryProvider;
    }
    /**
     * Builds a new AddSearchProductViewModel per call around the repository the provider hands
     * back. Nothing is held between calls.
     */
    @Override
    public Object get() {
        final CreateCommunityPostRepository repository = this.createCommunityPostRepositoryProvider.get();
        return new AddSearchProductViewModel(repository);
    }
}

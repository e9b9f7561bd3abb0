package community.groups.viewmodel;

import app.groups.repository.GroupMembersRepository;

/** Factory that supplies {@link ManageInvitesViewModel} with its dependencies. */
public final class DetailPresenterFactory implements l.a.a {

    public final l.a.a<GroupMembersRepository> provider;

    public DetailPresenterFactory(l.a.a<GroupMembersRepository> provider) {
        this.provider = provider;
    }

    @Override
    public Object get() {
        // A new view model per call; whether invites share one repository depends on the
        // provider's scoping.
        return new ManageInvitesViewModel(provider.get());
    }
}

/*
 * Provider that builds a ManageInvitesViewModel around a GroupMembersRepository taken from the
 * wrapped provider; since it implements the raw Provider type, get returns Object and callers must
 * cast the result.
 */
package community.groups.viewmodel;

import javax.inject.Provider;

import app.groups.repository.GroupMembersRepository;

/** Factory that supplies {@link ManageInvitesViewModel} with its dependencies. */
public final class ManageInvitesViewModelFactory implements Provider {

    public final Provider<GroupMembersRepository> provider;

    public ManageInvitesViewModelFactory(Provider<GroupMembersRepository> provider) {
        this.provider = provider;
    }

    @Override
    public Object get() {
        // A new view model per call; whether invites share one repository depends on the
        // provider's scoping.
        return new ManageInvitesViewModel(provider.get());
    }
}

/*
 * Provider that builds a GroupDetailsViewModel around a GroupsPlaceholder; as a raw Provider, get
 * returns a plain Object that callers cast.
 */
package community.groups.viewmodel;

import javax.inject.Provider;

import app.groups.repository.GroupsPlaceholder;

public final class GroupDetailsViewModelFactory
    implements Provider {

  public final Provider<GroupsPlaceholder> provider;

  public GroupDetailsViewModelFactory(Provider<GroupsPlaceholder> provider){
    this.provider = provider;
  }

  @Override
  public Object get(){
    // A new view model per call, built on the provider's current placeholder.
    return new GroupDetailsViewModel(provider.get());
  }
}

/*
 * Provider that builds a FindGroupsViewModel around a UserDatabaseHolder; as a raw Provider, get
 * returns a plain Object that callers cast.
 */
package community.groups.viewmodel;

import javax.inject.Provider;

import app.groups.repository.UserDatabaseHolder;

public final class FindGroupsViewModelFactory
    implements Provider {

  public final Provider<UserDatabaseHolder> provider;

  public FindGroupsViewModelFactory(Provider<UserDatabaseHolder> provider){
    this.provider = provider;
  }

  @Override
  public Object get(){
    // A new view model per call, built on the provider's current holder.
    return new FindGroupsViewModel(provider.get());
  }
}

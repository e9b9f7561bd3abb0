/*
 * Provider that builds a CreateGroupViewModel around a GroupSaver; because it implements the raw
 * Provider type, get returns Object, which callers cast.
 */
package community.groups.viewmodel;

import javax.inject.Provider;

import app.groups.repository.GroupSaver;

public final class CreateGroupViewModelFactory
    implements Provider {

  public final Provider<GroupSaver> provider;

  public CreateGroupViewModelFactory(Provider<GroupSaver> provider){
    this.provider = provider;
  }

  @Override
  public Object get(){
    // A new view model per call, built on the provider's current GroupSaver.
    return new CreateGroupViewModel(provider.get());
  }
}

package community.groups.viewmodel;

import app.groups.repository.GroupsPlaceholder;

public final class ProfilePresenterFactory
    implements l.a.a {

  public final l.a.a<GroupsPlaceholder> provider;

  public ProfilePresenterFactory(l.a.a<GroupsPlaceholder> provider){
    this.provider = provider;
  }

  @Override
  public Object get(){
    // A new view model per call, built on the provider's current placeholder.
    return new GroupDetailsViewModel(provider.get());
  }
}

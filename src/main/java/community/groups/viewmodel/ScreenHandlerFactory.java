package community.groups.viewmodel;

import app.groups.repository.UserDatabaseHolder;

public final class ScreenHandlerFactory
    implements l.a.a {

  public final l.a.a<UserDatabaseHolder> provider;

  public ScreenHandlerFactory(l.a.a<UserDatabaseHolder> provider){
    this.provider = provider;
  }

  @Override
  public Object get(){
    // A new view model per call, built on the provider's current holder.
    return new FindGroupsViewModel(provider.get());
  }
}

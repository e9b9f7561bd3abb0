package community.groups.viewmodel;

import app.groups.repository.GroupSaver;

public final class ListPresenterFactory
    implements l.a.a {

  public final l.a.a<GroupSaver> provider;

  public ListPresenterFactory(l.a.a<GroupSaver> provider){
    this.provider = provider;
  }

  @Override
  public Object get(){
    // A new view model per call, built on the provider's current GroupSaver.
    return new CreateGroupViewModel(provider.get());
  }
}

package community.groups.viewmodel;

import app.groups.repository.GroupsPagingRepository;

public final class ViewModelFactory
    implements l.a.a {

  public final l.a.a<GroupsPagingRepository> dataProvider;

  public ViewModelFactory(l.a.a<GroupsPagingRepository> dataProvider){
    this.dataProvider = dataProvider;
  }

  @Override
  public Object get(){
    // A new view model per call; the repository's lifetime depends on the provider.
    return new CommunityGroupsViewModel(dataProvider.get());
  }
}

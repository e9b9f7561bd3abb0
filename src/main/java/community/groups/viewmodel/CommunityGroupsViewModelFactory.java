/*
 * Dependency-injection provider that builds a CommunityGroupsViewModel around a
 * GroupsPagingRepository fetched from the wrapped provider. It implements the raw Provider type,
 * so get returns Object and callers must cast.
 */
package community.groups.viewmodel;

import javax.inject.Provider;

import app.groups.repository.GroupsPagingRepository;

public final class CommunityGroupsViewModelFactory
    implements Provider {

  public final Provider<GroupsPagingRepository> dataProvider;

  public CommunityGroupsViewModelFactory(Provider<GroupsPagingRepository> dataProvider){
    this.dataProvider = dataProvider;
  }

  @Override
  public Object get(){
    // A new view model per call; the repository's lifetime depends on the provider.
    return new CommunityGroupsViewModel(dataProvider.get());
  }
}

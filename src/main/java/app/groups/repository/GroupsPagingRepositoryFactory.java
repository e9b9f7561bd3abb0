/*
 * Provider that builds a GroupsPagingRepository around the remote data store taken from the
 * injected provider.
 */
package app.groups.repository;

import javax.inject.Provider;

import app.network.api.RemoteDataStore;

public final class GroupsPagingRepositoryFactory
    implements Provider {

  public final Provider<RemoteDataStore> provider;

  /**
   * The provider is kept rather than resolved, so no store is fetched until get runs.
   */
  public GroupsPagingRepositoryFactory(Provider<RemoteDataStore> provider){
    this.provider = provider;
  }

  @Override
  public Object get(){
    // Provider is read on each call, so each repository gets whatever it currently supplies.
    return new GroupsPagingRepository(this.provider.get());
  }
}

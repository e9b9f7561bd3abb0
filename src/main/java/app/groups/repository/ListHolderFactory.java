package app.groups.repository;

import app.network.api.RemoteDataStore;

public final class ListHolderFactory
    implements l.a.a {

  public final l.a.a<RemoteDataStore> provider;

  public ListHolderFactory(l.a.a<RemoteDataStore> provider){
    this.provider = provider;
  }

  @Override
  public Object get(){
    // Provider is read on each call, so each repository gets whatever it currently supplies.
    return new GroupsPagingRepository(this.provider.get());
  }
}

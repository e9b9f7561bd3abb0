package app.groups.repository;

import javax.inject.Provider;

public final class ProfileStoreFactory implements Provider {

  public final static class ProfileStoreFactoryHolder {
    /**
     * Holder class defers creating the instance until first use.
     */
    public final static ProfileStoreFactory instance = new ProfileStoreFactory();
  }

  @Override public Object get(){
    // Every call builds a new GroupsPlaceholder.
    return new GroupsPlaceholder();
  }
}

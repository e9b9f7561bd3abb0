package app.groups.repository;

public final class ProfileStoreFactory implements l.a.a {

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

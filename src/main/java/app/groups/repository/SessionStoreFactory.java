package app.groups.repository;

import javax.inject.Provider;

public final class SessionStoreFactory implements Provider {

  public static final class SessionStoreFactoryHolder {
    /**
     * Holder class defers creating the instance until first use.
     */
    public static final SessionStoreFactory instance = new SessionStoreFactory();
  }

  @Override public Object get(){
    // Every call builds a new GroupSaver.
    return new GroupSaver();
  }
}

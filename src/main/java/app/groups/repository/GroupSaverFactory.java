/*
 * Provider that returns a new GroupSaver on every get; the shared factory sits in a nested holder
 * the JVM initializes on first access.
 */
package app.groups.repository;

import javax.inject.Provider;

public final class GroupSaverFactory implements Provider {

  public static final class GroupSaverFactoryHolder {
    /**
     * Holder class defers creating the instance until first use.
     */
    public static final GroupSaverFactory instance = new GroupSaverFactory();
  }

  @Override public Object get(){
    // Every call builds a new GroupSaver.
    return new GroupSaver();
  }
}

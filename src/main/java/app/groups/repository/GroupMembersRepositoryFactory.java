/*
 * Provider that returns a new GroupMembersRepository on every get, with one shared factory
 * instance kept in a nested holder class that the JVM initializes on first access.
 */
package app.groups.repository;

import javax.inject.Provider;

public final class GroupMembersRepositoryFactory implements Provider {

  public final static class GroupMembersRepositoryFactoryHolder {
    /**
     * Holder class defers creating the instance until first use.
     */
    public final static GroupMembersRepositoryFactory instance = new GroupMembersRepositoryFactory();
  }

  @Override public Object get(){
    // Every call builds a new repository.
    return new GroupMembersRepository();
  }
}

/*
 * Provider that returns a new GroupsPlaceholder on every get; the single factory instance lives in
 * a nested holder initialized on first access.
 */
package app.groups.repository;

import javax.inject.Provider;

public final class GroupsPlaceholderFactory implements Provider {

  public final static class GroupsPlaceholderFactoryHolder {
    /**
     * Holder class defers creating the instance until first use.
     */
    public final static GroupsPlaceholderFactory instance = new GroupsPlaceholderFactory();
  }

  @Override public Object get(){
    // Every call builds a new GroupsPlaceholder.
    return new GroupsPlaceholder();
  }
}

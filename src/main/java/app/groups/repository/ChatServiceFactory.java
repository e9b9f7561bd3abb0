package app.groups.repository;

import javax.inject.Provider;

public final class ChatServiceFactory implements Provider {

  public final static class ChatServiceFactoryHolder {
    /**
     * Holder class defers creating the instance until first use.
     */
    public final static ChatServiceFactory instance = new ChatServiceFactory();
  }

  @Override public Object get(){
    // Every call builds a new repository.
    return new GroupMembersRepository();
  }
}

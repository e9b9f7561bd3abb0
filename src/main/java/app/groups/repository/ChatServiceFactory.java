package app.groups.repository;

public final class ChatServiceFactory implements l.a.a {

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

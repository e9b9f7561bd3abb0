package app.groups.repository;

import com.telnonex.userdb.UserDatabase;

public final class UserRepositoryFactory
    implements l.a.a {

  public final l.a.a<UserDatabase> databaseProvider;

  public UserRepositoryFactory(l.a.a<UserDatabase> databaseProvider){
    this.databaseProvider = databaseProvider;
  }

  @Override
  public Object get(){
    // Wraps the database from the provider in a new holder per call.
    return new UserDatabaseHolder(databaseProvider.get());
  }
}

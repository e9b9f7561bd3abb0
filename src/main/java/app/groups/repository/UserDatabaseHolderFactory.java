/*
 * Provider that builds UserDatabaseHolder instances; it keeps the database provider and resolves
 * it only when get runs, so constructing the factory touches no database.
 */
package app.groups.repository;

import javax.inject.Provider;

import com.telnonex.userdb.UserDatabase;

public final class UserDatabaseHolderFactory
    implements Provider {

  public final Provider<UserDatabase> databaseProvider;

  public UserDatabaseHolderFactory(Provider<UserDatabase> databaseProvider){
    this.databaseProvider = databaseProvider;
  }

  @Override
  public Object get(){
    // Wraps the database from the provider in a new holder per call.
    return new UserDatabaseHolder(databaseProvider.get());
  }
}

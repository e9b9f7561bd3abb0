package app.config.interceptor;

/**
 * Module object of the graph's database binding (UserDatabaseFactory).
 */
public final class DatabaseModule {
}

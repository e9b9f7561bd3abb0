/*
 * Carries a user database instance as a read-only property.
 */
package app.groups.repository

import com.telnonex.userdb.UserDatabase

class UserDatabaseHolder(val userDatabase: UserDatabase)

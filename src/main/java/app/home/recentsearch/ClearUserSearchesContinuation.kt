/*
 * Suspending helper that deletes every recent search row through the DAO.
 */
package app.home.recentsearch

import com.telnonex.userdb.UserDatabase

 suspend fun clearUserSearches(userDb:UserDatabase)
{
    userDb.recentSearchDao().clearUserSearches()
}

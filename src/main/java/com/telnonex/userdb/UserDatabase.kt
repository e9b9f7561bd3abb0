/*
 * Declares the Room database with one entity and exposes its dao; getInstance lazily opens a
 * single shared instance.
 */
package com.telnonex.userdb

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import app.home.recentsearch.RecentSearchDao
import app.home.recentsearch.RecentlySearchedGroupEntity

/**
 * The app's local Room database: the user's recent group searches. One instance per process,
 * opened through getInstance (UserDatabaseFactory, HomeBaseActivity); UserDatabase_Impl is its
 * implementation.
 */
@Database(entities = [RecentlySearchedGroupEntity::class], version = 1, exportSchema = false)
abstract class UserDatabase : RoomDatabase() {

    abstract fun recentSearchDao(): RecentSearchDao

    companion object {
        @Volatile
        @JvmField
        var INSTANCE: UserDatabase? = null

        @JvmStatic
        fun getInstance(context: Context): UserDatabase {
            // Double-checked locking: the unlocked read is fast once the instance is set, and the
            // second check inside the lock stops two threads from building two databases.
            // @Volatile makes the stored instance visible to every thread, and the application
            // context keeps no activity alive.
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: Room.databaseBuilder(
                    context.applicationContext,
                    UserDatabase::class.java,
                    "user_database"
                ).build().also { INSTANCE = it }
            }
        }
    }
}

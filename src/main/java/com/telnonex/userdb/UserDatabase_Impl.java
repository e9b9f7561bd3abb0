/*
 * Supplies Room with this database's schema and wiring. createOpenHelper builds the table on first
 * open and checks the stored schema identity on later opens. createInvalidationTracker names the
 * table that observers watch, and recentSearchDao lazily creates the one dao bound to this
 * database. Room calls these hooks itself once UserDatabase.getInstance builds the instance; app
 * code calls recentSearchDao and clearAllTables, and clearAllTables must run off the main thread.
 */
package com.telnonex.userdb;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomMasterTable;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.home.recentsearch.RecentSearchDao;
import app.home.recentsearch.RecentlySearchedGroupDao_Impl;
import app.userdb.validation.RecentlySearchedGroupSchemaValidator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Implementation of UserDatabase in the shape Room generates (written by hand, since the build
 * runs no annotation processor): creates the recently_search_group table and its unique
 * (searchTerm, groupId) index, validates the schema with RecentlySearchedGroupSchemaValidator and
 * hands out one RecentlySearchedGroupDao_Impl.
 */
public final class UserDatabase_Impl extends UserDatabase {
    /**
     * Volatile, so that the double-checked creation in recentSearchDao hands other threads a fully
     * built dao.
     */
    private volatile RecentSearchDao _recentSearchDao;

    @Override
    @NonNull
    protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
        // RoomOpenHelper compares the identity hash stored in the master table with the first hash
        // passed below. A mismatch means the schema changed without a version bump, and Room
        // refuses to open the database. The validator is given version 1, matching @Database.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RecentlySearchedGroupSchemaValidator(this, 1) {
            @Override
            public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
                // The primary key column is named index, which is a SQL keyword, so every name is
                // quoted in backticks.
                db.execSQL("CREATE TABLE IF NOT EXISTS `recently_search_group` (`index` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `groupId` TEXT NOT NULL, `searchTerm` TEXT NOT NULL, `createdAt` INTEGER NOT NULL)");
                // The unique index means no two rows can share the same searchTerm and groupId;
                // inserting a duplicate raises a constraint conflict.
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_recently_search_group_searchTerm_groupId` ON `recently_search_group` (`searchTerm`, `groupId`)");
                db.execSQL(RoomMasterTable.CREATE_QUERY);
                // Records the identity hash on creation. It must equal the hash given to
                // RoomOpenHelper, or the next open fails the check.
                db.execSQL(RoomMasterTable.createInsertQuery("c0a4d1b7e3f25a9c8b6d4e2f1a3c5b7d"));
            }

            @Override
            public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
                // Room calls this when it rebuilds the database destructively, and the registered
                // callbacks hear of it only after the table is gone.
                db.execSQL("DROP TABLE IF EXISTS `recently_search_group`");
                final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
                if (_callbacks != null) {
                    for (RoomDatabase.Callback _callback : _callbacks) {
                        _callback.onDestructiveMigration(db);
                    }
                }
            }

            @Override
            public void onCreate(@NonNull final SupportSQLiteDatabase db) {
                final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
                if (_callbacks != null) {
                    for (RoomDatabase.Callback _callback : _callbacks) {
                        _callback.onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(@NonNull final SupportSQLiteDatabase db) {
                // The connection is stored and the invalidation tracker started before the user
                // callbacks run, so anything they query or observe is already tracked.
                mDatabase = db;
                internalInitInvalidationTracker(db);
                final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
                if (_callbacks != null) {
                    for (RoomDatabase.Callback _callback : _callbacks) {
                        _callback.onOpen(db);
                    }
                }
            }

            @Override
            public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
                // Drops FTS sync triggers before migrations run; this schema has no FTS table, so
                // none exist to drop.
                DBUtil.dropFtsSyncTriggers(db);
            }
        }, "c0a4d1b7e3f25a9c8b6d4e2f1a3c5b7d", "5b2e8f0c7a1d3e6f9b4c2a8d0e7f1c3b");
        // The helper opens the database file named in the configuration, using the callback above
        // and the factory the configuration supplies.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
        return config.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override
    @NonNull
    protected InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<>(0);
        // Only recently_search_group is tracked, with no shadow or view tables, so writes to it
        // re-run the queries observing it.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "recently_search_group");
    }

    @Override
    public void clearAllTables() {
        // Throws if called on the main thread.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `recently_search_group`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Once the delete has committed, a full WAL checkpoint and VACUUM shrink the file.
            // VACUUM is skipped while an outer transaction is still open, because SQLite rejects
            // it inside one.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    @NonNull
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<>();
        // The dao needs no type converters.
        _typeConvertersMap.put(RecentSearchDao.class, Collections.<Class<?>>emptyList());
        return _typeConvertersMap;
    }

    @Override
    @NonNull
    public Set<Class<? extends androidx.room.migration.AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet<>();
    }

    @Override
    @NonNull
    public List<androidx.room.migration.Migration> getAutoMigrations(@NonNull final Map<Class<? extends androidx.room.migration.AutoMigrationSpec>, androidx.room.migration.AutoMigrationSpec> autoMigrationSpecs) {
        // There are no auto-migrations, because version 1 has nothing to migrate from.
        return new ArrayList<>();
    }

    @Override
    public RecentSearchDao recentSearchDao() {
        // The lock is taken only on first use, and the second null check inside it keeps one dao
        // per database instance.
        if (_recentSearchDao != null) {
            return _recentSearchDao;
        } else {
            synchronized (this) {
                if (_recentSearchDao == null) {
                    _recentSearchDao = new RecentlySearchedGroupDao_Impl(this);
                }
                return _recentSearchDao;
            }
        }
    }
}

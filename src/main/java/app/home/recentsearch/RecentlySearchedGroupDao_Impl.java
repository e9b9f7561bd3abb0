/*
 * Stores and reads recent group searches in the recently_search_group table of a Room database.
 * Inserts and the delete-all run through CoroutinesRoom inside a transaction, and reads are
 * exposed as LiveData. The insertion adapter and the shared delete statement are built once in the
 * constructor and reused by every call. The read returns only the five newest rows by createdAt.
 * Room's invalidation tracker re-runs that read whenever the table changes.
 */
package app.home.recentsearch;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class RecentlySearchedGroupDao_Impl implements RecentSearchDao {

    public final RoomDatabase database;
    public final EntityInsertionAdapter<RecentlySearchedGroupEntity> insertionAdapter;
    public final SharedSQLiteStatement deleteAllStatement;

    public RecentlySearchedGroupDao_Impl(RoomDatabase _database) {
        this.database = _database;
        this.insertionAdapter = new EntityInsertionAdapter<RecentlySearchedGroupEntity>(_database) {
            @Override
            public String createQuery() {
                // nullif turns a bound index of 0 into NULL, so SQLite assigns a new key; an
                // entity with index 7 instead replaces row 7. OR REPLACE also swaps out an older
                // row that clashes on the unique (searchTerm, groupId) index.
                return "INSERT OR REPLACE INTO `recently_search_group` (`index`,`groupId`,`searchTerm`,`createdAt`) VALUES (nullif(?, 0),?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, RecentlySearchedGroupEntity value) {
                // Bind positions 1 to 4 follow the column order written in the INSERT above.
                stmt.bindLong(1, value.getIndex());
                stmt.bindString(2, value.getGroupId());
                stmt.bindString(3, value.getSearchTerm());
                stmt.bindLong(4, value.getCreatedAt());
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(_database) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM recently_search_group";
                return _query;
            }
        };
    }

    @Override
    public Object insertSearch(final RecentlySearchedGroupEntity entity, final Continuation<? super Unit> continuation) {
        // The true argument marks this work as transactional for Room, and the continuation
        // resumes once the insert has finished.
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                database.beginTransaction();
                try {
                    insertionAdapter.insert(entity);
                    // Without this call endTransaction rolls back. An exception from insert skips
                    // it, so a failed write leaves the table unchanged.
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public LiveData<List<RecentlySearchedGroupEntity>> getRecentSearches() {
        // With seven stored searches, the DESC order plus LIMIT 5 returns the five with the
        // largest createdAt, newest first.
        final String _sql = "SELECT * FROM recently_search_group ORDER BY createdAt DESC LIMIT 5";
        // Reuse a pooled statement when one is available, otherwise create a new one.
        RoomSQLiteQuery _pooledStatement = null;
        synchronized (RoomSQLiteQuery.queryPool) {
            // The query has no arguments, so any pooled statement is big enough, and
            // ceilingEntry(0) takes the one with the smallest capacity.
            final Map.Entry<Integer, RoomSQLiteQuery> _entry = RoomSQLiteQuery.queryPool.ceilingEntry(0);
            if (_entry != null) {
                RoomSQLiteQuery.queryPool.remove(_entry.getKey());
                _pooledStatement = _entry.getValue();
                // init rebinds the reused statement to this SQL with zero arguments before it is
                // run.
                _pooledStatement.init(_sql, 0);
            }
        }
        if (_pooledStatement == null) {
            _pooledStatement = RoomSQLiteQuery.acquire(_sql, 0);
        }
        final InvalidationTracker _tracker = database.getInvalidationTracker();
        // These names tell the tracker which table changes must refresh the LiveData.
        final String[] _tables = new String[]{"recently_search_group"};
        final RoomSQLiteQuery _statement = _pooledStatement;
        final Callable<List<RecentlySearchedGroupEntity>> _callable = new Callable<List<RecentlySearchedGroupEntity>>() {

            @Override
            public List<RecentlySearchedGroupEntity> call() throws Exception {
                final Cursor cursor = database.query(_statement, null);
                try {
                    final int index = CursorUtil.getColumnIndexOrThrow(cursor, "index");
                    final int groupId = CursorUtil.getColumnIndexOrThrow(cursor, "groupId");
                    final int searchTerm = CursorUtil.getColumnIndexOrThrow(cursor, "searchTerm");
                    final int createdAt = CursorUtil.getColumnIndexOrThrow(cursor, "createdAt");
                    // Pre-sizing to the cursor count avoids regrowing the list while rows are
                    // copied.
                    final List<RecentlySearchedGroupEntity> _result = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        final RecentlySearchedGroupEntity _item;
                        final int _tmpIndex;
                        _tmpIndex = cursor.getInt(index);
                        final String _tmpGroupId;
                        // NULL text columns are kept as null instead of being read with getString.
                        if (cursor.isNull(groupId)) {
                            _tmpGroupId = null;
                        } else {
                            _tmpGroupId = cursor.getString(groupId);
                        }
                        final String _tmpSearchTerm;
                        if (cursor.isNull(searchTerm)) {
                            _tmpSearchTerm = null;
                        } else {
                            _tmpSearchTerm = cursor.getString(searchTerm);
                        }
                        final long _tmpCreatedAt;
                        _tmpCreatedAt = cursor.getLong(createdAt);
                        _item = new RecentlySearchedGroupEntity(_tmpIndex, _tmpGroupId, _tmpSearchTerm, _tmpCreatedAt);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    cursor.close();
                }
            }

            // Returns the statement to the shared pool and trims the pool when it grows too large.
            @Override
            public void finalize() {
                synchronized (RoomSQLiteQuery.queryPool) {
                    // The pool is keyed by capacity, so this put replaces any pooled statement of
                    // the same capacity.
                    RoomSQLiteQuery.queryPool.put(_statement.getCapacity(), _statement);
                    // Once the pool passes 15 entries it is cut back to 10 from the largest
                    // capacity down. For example, 16 entries lose 6.
                    if (RoomSQLiteQuery.queryPool.size() > 15) {
                        int _toRemove = RoomSQLiteQuery.queryPool.size() - 10;
                        final Iterator<Integer> _iterator = RoomSQLiteQuery.queryPool.descendingKeySet().iterator();
                        while (_toRemove-- > 0) {
                            _iterator.next();
                            _iterator.remove();
                        }
                    }
                }
            }
        };
        // The false flag means the query is not wrapped in a transaction. The LiveData runs the
        // callable again each time recently_search_group is invalidated.
        return _tracker.createLiveData(_tables, false, _callable);
    }


    @Override
    public Object clearUserSearches(final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override public Unit call() throws Exception {
                // The statement is acquired before the transaction and released in the finally
                // block, so it returns to the shared slot even when the delete throws.
                final SupportSQLiteStatement statement = deleteAllStatement.acquire();
                database.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                    deleteAllStatement.release(statement);
                }
            }
        }, continuation);
    }
}

package app.home.recentsearch;

import android.database.Cursor;
import android.support.v4.media.session.MediaSessionCompat;

import androidx.lifecycle.LiveData;

import g.a0.a.f_2;
import g.y.e_2;
import g.y.h_2;
import g.y.k_2;
import g.y.l_2;
import g.y.n_2;
import g.y.p_2;
import g.y.q_2;
import g.y.s_2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Callable;

import m.o_2;

public final class RecentlySearchedGroupDao_Impl implements RecentSearchDao {

    public final n_2 database;
    public final h_2<RecentlySearchedGroupEntity> insertionAdapter;
    public final s_2 deleteAllStatement;

    public RecentlySearchedGroupDao_Impl(n_2 _database) {
        this.database = _database;
        this.insertionAdapter = new h_2<RecentlySearchedGroupEntity>(_database) {
            @Override
            public String c() {
                // nullif turns an index of 0 into NULL so the database assigns the key; OR REPLACE
                // swaps out a row that clashes on the key or on the searchTerm and groupId index.
                return "INSERT OR REPLACE INTO `RecentlySearchedGroupEntity` (`index`,`groupId`,`searchTerm`,`createdAt`) VALUES (nullif(?, 0),?,?,?)";
            }
        };
        this.deleteAllStatement = new s_2(_database) {
            @Override
            public String c() {
                final String _query = "DELETE FROM RecentlySearchedGroupEntity";
                return _query;
            }
        };
    }

    @Override
    public Object insertSearch(final RecentlySearchedGroupEntity entity, final m.r.d<? super o_2> continuation) {
        return e_2.a(database, true, new Callable<o_2>() {
            @Override
            public o_2 call() throws Exception {
                // Begin, mark successful and end must stay paired; end in finally closes the
                // transaction even when the insert throws.
                database.c();
                try {
                    insertionAdapter.e(entity);
                    database.d.P().setTransactionSuccessful();
                    return o_2.a;
                } finally {
                    database.d();
                }
            }
        }, continuation);
    }

    @Override
    public LiveData<List<RecentlySearchedGroupEntity>> getRecentSearches() {
        // Only the five newest searches are returned, newest first.
        final String _sql = "SELECT * FROM RecentlySearchedGroupEntity ORDER BY createdAt DESC LIMIT 5";
        // Reuse a pooled statement when one is available, otherwise create a new one.
        p_2 _pooledStatement = null;
        // The pool is shared, so taking an entry and removing it must happen under its lock.
        synchronized (p_2.i) {
            // ceilingEntry(0) takes the smallest pooled statement with capacity of at least zero
            // arguments, since this query binds none.
            final Map.Entry<Integer, p_2> _entry = p_2.i.ceilingEntry(0);
            if (_entry != null) {
                p_2.i.remove(_entry.getKey());
                _pooledStatement = _entry.getValue();
                _pooledStatement.a = _sql;
                _pooledStatement.h = 0;
            }
        }
        if (_pooledStatement == null) {
            _pooledStatement = new p_2(0);
            _pooledStatement.a = _sql;
            _pooledStatement.h = 0;
        }
        final l_2 _tracker = database.e_4;
        final String[] _tables = new String[]{"RecentlySearchedGroupEntity"};
        final p_2 _statement = _pooledStatement;
        final Callable<List<RecentlySearchedGroupEntity>> _callable = new Callable<List<RecentlySearchedGroupEntity>>() {

            @Override
            public List<RecentlySearchedGroupEntity> call() throws Exception {
                final Cursor cursor = database.k(_statement, null);
                try {
                    final int index = MediaSessionCompat.O(cursor, "index");
                    final int groupId = MediaSessionCompat.O(cursor, "groupId");
                    final int searchTerm = MediaSessionCompat.O(cursor, "searchTerm");
                    final int createdAt = MediaSessionCompat.O(cursor, "createdAt");
                    final List<RecentlySearchedGroupEntity> _result = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        final RecentlySearchedGroupEntity _item;
                        final int _tmpIndex;
                        _tmpIndex = cursor.getInt(index);
                        final String _tmpGroupId;
                        // Nullable text columns are checked first so a SQL NULL stays null.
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
                synchronized (p_2.i) {
                    p_2.i.put(_statement.g, _statement);
                    // Once the pool holds more than 15 statements it is cut back to 10 by dropping
                    // the largest keys; for example 16 entries lose 6.
                    if (p_2.i.size() > 15) {
                        int _toRemove = p_2.i.size() - 10;
                        final Iterator<Integer> _iterator = p_2.i.descendingKeySet().iterator();
                        while (_toRemove-- > 0) {
                            _iterator.next();
                            _iterator.remove();
                        }
                    }
                }
            }
        };
        final k_2 _container = _tracker.j;
        final String[] _resolvedTables = _tracker.e(_tables);
        for (final String _table : _resolvedTables) {
            // Every observed table must exist, otherwise the LiveData could never be notified; the
            // lookup is lowercased in Locale.US so the match does not depend on the device locale.
            if (!_tracker.a_5.containsKey(_table.toLowerCase(Locale.US))) {
                throw new IllegalArgumentException("There is no table with name " + _table);
            }
        }
        // The result is refreshed when the tracked tables change.
        return new q_2<>(_container.b, _container, false, _callable, _resolvedTables);
    }


    @Override
    public Object clearUserSearches(final m.r.d<? super o_2> continuation) {
        return e_2.a(this.database, true, new Callable<o_2>() {
            @Override public o_2 call() throws Exception {
                final f_2 statement = deleteAllStatement.a();
                database.c();
                try {
                    statement.executeUpdateDelete();
                    database.d.P().setTransactionSuccessful();
                    return o_2.a;
                } finally {
                    database.d();
                    // The statement is handed back only after the transaction ends, so it can be
                    // reused by the next clear.
                    deleteAllStatement.d(statement);
                }
            }
        }, continuation);
    }
}

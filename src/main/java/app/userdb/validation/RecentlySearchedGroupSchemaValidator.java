package app.userdb.validation;

import android.database.Cursor;

import com.telnonex.userdb.UserDatabase_Impl;

import g.a0.a.b;
import g.y.o_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

/**
 * Checks that the on-disk RecentlySearchedGroupEntity table matches the expected columns, foreign
 * keys and indices.
 */
public class RecentlySearchedGroupSchemaValidator extends o_2.a{

    public final UserDatabase_Impl database;

    public RecentlySearchedGroupSchemaValidator(final UserDatabase_Impl database, final int version) {
        super(version);
        this.database = database;
    }

    @Override
    public o_2.b a(final b db) {
        final HashMap<String, g.y.w.b.a> _columnsRecentlySearchedGroupEntity = new HashMap<>(4);
        _columnsRecentlySearchedGroupEntity.put("index", new g.y.w.b.a("index", "INTEGER", true, 1, null, 1));
        _columnsRecentlySearchedGroupEntity.put("groupId", new g.y.w.b.a("groupId", "TEXT", true, 0, null, 1));
        _columnsRecentlySearchedGroupEntity.put("searchTerm", new g.y.w.b.a("searchTerm", "TEXT", true, 0, null, 1));
        _columnsRecentlySearchedGroupEntity.put("createdAt", new g.y.w.b.a("createdAt", "INTEGER", true, 0, null, 1));
        final HashSet<g.y.w.b.b_2> _foreignKeysRecentlySearchedGroupEntity = new HashSet<>(0);
        final HashSet<g.y.w.b.d> _indicesRecentlySearchedGroupEntity = new HashSet<>(1);
        // Unique index over searchTerm and groupId, so one pair is stored only once and a repeated
        // insert hits this constraint.
        _indicesRecentlySearchedGroupEntity.add(new g.y.w.b.d("index_RecentlySearchedGroupEntity_searchTerm_groupId", true, Arrays.asList("searchTerm", "groupId")));
        final g.y.w.b _infoRecentlySearchedGroupEntity = new g.y.w.b("RecentlySearchedGroupEntity", _columnsRecentlySearchedGroupEntity, _foreignKeysRecentlySearchedGroupEntity, _indicesRecentlySearchedGroupEntity);

        // Columns as currently present in the database.
        final Cursor _columnsCursor = db.R("PRAGMA table_info(`RecentlySearchedGroupEntity`)");
        final HashMap<String, g.y.w.b.a> _existingColumns = new HashMap<>();
        try {
            // A cursor with no columns leaves the column map empty, which then fails the
            // comparison below.
            if (_columnsCursor.getColumnCount() > 0) {
                final int _nameIndex = _columnsCursor.getColumnIndex("name");
                final int _typeIndex = _columnsCursor.getColumnIndex("type");
                final int _notNullIndex = _columnsCursor.getColumnIndex("notnull");
                final int _pkIndex = _columnsCursor.getColumnIndex("pk");
                final int _defaultValueIndex = _columnsCursor.getColumnIndex("dflt_value");
                while (_columnsCursor.moveToNext()) {
                    final String _name = _columnsCursor.getString(_nameIndex);
                    final String _type = _columnsCursor.getString(_typeIndex);
                    final boolean _notNull = _columnsCursor.getInt(_notNullIndex) != 0;
                    final int _primaryKeyPosition = _columnsCursor.getInt(_pkIndex);
                    final String _defaultValue = _columnsCursor.getString(_defaultValueIndex);
                    // Expected columns are built with the last argument 1 and found ones with 2,
                    // so the comparison treats the two sources differently.
                    _existingColumns.put(_name, new g.y.w.b.a(_name, _type, _notNull, _primaryKeyPosition, _defaultValue, 2));
                }
            }
        } finally {
            _columnsCursor.close();
        }

        // Foreign keys as currently present in the database.
        final HashSet<g.y.w.b.b_2> _existingForeignKeys = new HashSet<>();
        final Cursor _foreignKeysCursor = db.R("PRAGMA foreign_key_list(`RecentlySearchedGroupEntity`)");
        try {
            final int _idIndex = _foreignKeysCursor.getColumnIndex("id");
            final int _seqIndex = _foreignKeysCursor.getColumnIndex("seq");
            final int _tableIndex = _foreignKeysCursor.getColumnIndex("table");
            final int _onDeleteIndex = _foreignKeysCursor.getColumnIndex("on_delete");
            final int _onUpdateIndex = _foreignKeysCursor.getColumnIndex("on_update");
            final List<g.y.w.b.c> _mappings = g.y.w.b.a(_foreignKeysCursor);
            final int _count = _foreignKeysCursor.getCount();
            for (int _position = 0; _position < _count; _position++) {
                _foreignKeysCursor.moveToPosition(_position);
                // A multi-column key has one row per column; only the row with seq 0 starts a key,
                // and its columns are then gathered from all mappings sharing the id.
                if (_foreignKeysCursor.getInt(_seqIndex) != 0) {
                    continue;
                }
                final int _id = _foreignKeysCursor.getInt(_idIndex);
                final ArrayList<String> _fromColumns = new ArrayList<>();
                final ArrayList<String> _toColumns = new ArrayList<>();
                for (g.y.w.b.c _mapping : _mappings) {
                    if (_mapping.a == _id) {
                        _fromColumns.add(_mapping.c);
                        _toColumns.add(_mapping.d);
                    }
                }
                _existingForeignKeys.add(new g.y.w.b.b_2(_foreignKeysCursor.getString(_tableIndex), _foreignKeysCursor.getString(_onDeleteIndex),
                        _foreignKeysCursor.getString(_onUpdateIndex), _fromColumns, _toColumns));
            }
        } finally {
            _foreignKeysCursor.close();
        }

        // Indices as currently present in the database; null when they cannot be read.
        final Cursor _indicesCursor = db.R("PRAGMA index_list(`RecentlySearchedGroupEntity`)");
        HashSet<g.y.w.b.d> _existingIndices;
        try {
            final int _nameIndex = _indicesCursor.getColumnIndex("name");
            final int _originIndex = _indicesCursor.getColumnIndex("origin");
            final int _uniqueIndex = _indicesCursor.getColumnIndex("unique");
            if (_nameIndex == -1 || _originIndex == -1 || _uniqueIndex == -1) {
                _existingIndices = null;
            } else {
                _existingIndices = new HashSet<>();
                while (_indicesCursor.moveToNext()) {
                    // Only indices with origin "c", those made by CREATE INDEX, are compared;
                    // indices created for primary keys or unique constraints are skipped.
                    if (!"c".equals(_indicesCursor.getString(_originIndex))) {
                        continue;
                    }
                    final g.y.w.b.d _index = g.y.w.b.b(db, _indicesCursor.getString(_nameIndex),
                            _indicesCursor.getInt(_uniqueIndex) == 1);
                    if (_index == null) {
                        // One unreadable index sets the whole set to null, so partial index data
                        // is never compared.
                        _existingIndices = null;
                        break;
                    }
                    _existingIndices.add(_index);
                }
            }
        } finally {
            _indicesCursor.close();
        }

        final g.y.w.b _existingRecentlySearchedGroupEntity = new g.y.w.b("RecentlySearchedGroupEntity", _existingColumns, _existingForeignKeys, _existingIndices);
        // On mismatch the message shows both expected and found schemas so the differing part can
        // be found.
        if (! _infoRecentlySearchedGroupEntity.equals(_existingRecentlySearchedGroupEntity)) {
            return new o_2.b(false, "RecentlySearchedGroupEntity(com.telnonex.userdb.recentlysearchedgroup.RecentlySearchedGroupEntity).\n"
                    + " Expected:\n" + _infoRecentlySearchedGroupEntity + "\n"
                    + " Found:\n" + _existingRecentlySearchedGroupEntity);
        }
        return new o_2.b(true, null);
    }

}

package app.userdb.validation;

import android.database.Cursor;

import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.telnonex.userdb.UserDatabase_Impl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.TreeMap;

public abstract class RecentlySearchedGroupSchemaValidator extends RoomOpenHelper.Delegate {

    public final UserDatabase_Impl database;

    public RecentlySearchedGroupSchemaValidator(final UserDatabase_Impl database, final int version) {
        // The version is handed to RoomOpenHelper.Delegate as the schema version this delegate
        // describes.
        super(version);
        this.database = database;
    }

    @Override
    public RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase db) {
        final HashMap<String, TableInfo.Column> _columnsRecentlySearchedGroupEntity = new HashMap<>(4);
        // Primary key position 1 makes index the only key column, while 0 marks the others as
        // non-key. The final argument is 1 for these expected columns and 2 for the columns read
        // back from the database below.
        _columnsRecentlySearchedGroupEntity.put("index", new TableInfo.Column("index", "INTEGER", true, 1, null, 1));
        _columnsRecentlySearchedGroupEntity.put("groupId", new TableInfo.Column("groupId", "TEXT", true, 0, null, 1));
        _columnsRecentlySearchedGroupEntity.put("searchTerm", new TableInfo.Column("searchTerm", "TEXT", true, 0, null, 1));
        _columnsRecentlySearchedGroupEntity.put("createdAt", new TableInfo.Column("createdAt", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRecentlySearchedGroupEntity = new HashSet<>(0);
        final HashSet<TableInfo.Index> _indicesRecentlySearchedGroupEntity = new HashSet<>(1);
        // Unique is true and the column order matters, so an index on (groupId, searchTerm) would
        // not match.
        _indicesRecentlySearchedGroupEntity.add(new TableInfo.Index("index_recently_search_group_searchTerm_groupId", true, Arrays.asList("searchTerm", "groupId")));
        final TableInfo _infoRecentlySearchedGroupEntity = new TableInfo("recently_search_group", _columnsRecentlySearchedGroupEntity, _foreignKeysRecentlySearchedGroupEntity, _indicesRecentlySearchedGroupEntity);

        // Columns as currently present in the database.
        final Cursor _columnsCursor = db.query("PRAGMA table_info(`recently_search_group`)");
        final HashMap<String, TableInfo.Column> _existingColumns = new HashMap<>();
        try {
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
                    _existingColumns.put(_name, new TableInfo.Column(_name, _type, _notNull, _primaryKeyPosition, _defaultValue, 2));
                }
            }
        } finally {
            _columnsCursor.close();
        }

        // Foreign keys as currently present in the database.
        final HashSet<TableInfo.ForeignKey> _existingForeignKeys = new HashSet<>();
        final Cursor _foreignKeysCursor = db.query("PRAGMA foreign_key_list(`recently_search_group`)");
        try {
            final int _idIndex = _foreignKeysCursor.getColumnIndex("id");
            final int _seqIndex = _foreignKeysCursor.getColumnIndex("seq");
            final int _tableIndex = _foreignKeysCursor.getColumnIndex("table");
            final int _onDeleteIndex = _foreignKeysCursor.getColumnIndex("on_delete");
            final int _onUpdateIndex = _foreignKeysCursor.getColumnIndex("on_update");
            // The helper reads the cursor to its end. That is why the loop below moves by absolute
            // position instead of calling moveToNext.
            final List<TableInfo.ForeignKeyWithSequence> _mappings = readForeignKeyFieldMappings(_foreignKeysCursor);
            final int _count = _foreignKeysCursor.getCount();
            for (int _position = 0; _position < _count; _position++) {
                _foreignKeysCursor.moveToPosition(_position);
                if (_foreignKeysCursor.getInt(_seqIndex) != 0) {
                    continue;
                }
                final int _id = _foreignKeysCursor.getInt(_idIndex);
                final ArrayList<String> _fromColumns = new ArrayList<>();
                final ArrayList<String> _toColumns = new ArrayList<>();
                for (TableInfo.ForeignKeyWithSequence _mapping : _mappings) {
                    if (_mapping.getId() == _id) {
                        _fromColumns.add(_mapping.getFrom());
                        _toColumns.add(_mapping.getTo());
                    }
                }
                _existingForeignKeys.add(new TableInfo.ForeignKey(_foreignKeysCursor.getString(_tableIndex), _foreignKeysCursor.getString(_onDeleteIndex),
                        _foreignKeysCursor.getString(_onUpdateIndex), _fromColumns, _toColumns));
            }
        } finally {
            _foreignKeysCursor.close();
        }

        // Indices as currently present in the database; null when they cannot be read.
        final Cursor _indicesCursor = db.query("PRAGMA index_list(`recently_search_group`)");
        HashSet<TableInfo.Index> _existingIndices;
        try {
            final int _nameIndex = _indicesCursor.getColumnIndex("name");
            final int _originIndex = _indicesCursor.getColumnIndex("origin");
            final int _uniqueIndex = _indicesCursor.getColumnIndex("unique");
            if (_nameIndex == -1 || _originIndex == -1 || _uniqueIndex == -1) {
                _existingIndices = null;
            } else {
                _existingIndices = new HashSet<>();
                while (_indicesCursor.moveToNext()) {
                    // Only indices made by CREATE INDEX, which have origin c, are compared. Those
                    // SQLite creates for UNIQUE or PRIMARY KEY constraints are skipped.
                    if (!"c".equals(_indicesCursor.getString(_originIndex))) {
                        continue;
                    }
                    final TableInfo.Index _index = readIndex(db, _indicesCursor.getString(_nameIndex),
                            _indicesCursor.getInt(_uniqueIndex) == 1);
                    // One index that cannot be read sets the whole set to null and stops the scan.
                    if (_index == null) {
                        _existingIndices = null;
                        break;
                    }
                    _existingIndices.add(_index);
                }
            }
        } finally {
            _indicesCursor.close();
        }

        final TableInfo _existingRecentlySearchedGroupEntity = new TableInfo("recently_search_group", _existingColumns, _existingForeignKeys, _existingIndices);
        // Any difference in columns, foreign keys or indices fails validation, and the message
        // lists both descriptions.
        if (! _infoRecentlySearchedGroupEntity.equals(_existingRecentlySearchedGroupEntity)) {
            return new RoomOpenHelper.ValidationResult(false, "RecentlySearchedGroupEntity(com.telnonex.userdb.recentlysearchedgroup.RecentlySearchedGroupEntity).\n"
                    + " Expected:\n" + _infoRecentlySearchedGroupEntity + "\n"
                    + " Found:\n" + _existingRecentlySearchedGroupEntity);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
    }

    /**
     * Reads PRAGMA foreign_key_list rows as (id, seq, from, to), sorted by id and then seq.
     */
    private static List<TableInfo.ForeignKeyWithSequence> readForeignKeyFieldMappings(final Cursor cursor) {
        final int idColumnIndex = cursor.getColumnIndex("id");
        final int seqColumnIndex = cursor.getColumnIndex("seq");
        final int fromColumnIndex = cursor.getColumnIndex("from");
        final int toColumnIndex = cursor.getColumnIndex("to");
        final List<TableInfo.ForeignKeyWithSequence> result = new ArrayList<>();
        while (cursor.moveToNext()) {
            result.add(new TableInfo.ForeignKeyWithSequence(cursor.getInt(idColumnIndex), cursor.getInt(seqColumnIndex),
                    cursor.getString(fromColumnIndex), cursor.getString(toColumnIndex)));
        }
        // Sorting by id and then seq keeps each key's from and to columns in sequence, so the two
        // lists built later line up position by position.
        Collections.sort(result);
        return result;
    }

    /**
     * Reads one index through PRAGMA index_xinfo; null when the pragma lacks a needed column.
     */
    private static TableInfo.Index readIndex(final SupportSQLiteDatabase db, final String name, final boolean unique) {
        final Cursor cursor = db.query("PRAGMA index_xinfo(`" + name + "`)");
        try {
            final int seqnoColumnIndex = cursor.getColumnIndex("seqno");
            final int cidColumnIndex = cursor.getColumnIndex("cid");
            final int nameColumnIndex = cursor.getColumnIndex("name");
            final int descColumnIndex = cursor.getColumnIndex("desc");
            if (seqnoColumnIndex == -1 || cidColumnIndex == -1 || nameColumnIndex == -1 || descColumnIndex == -1) {
                return null;
            }
            final TreeMap<Integer, String> columnsMap = new TreeMap<>();
            final TreeMap<Integer, String> ordersMap = new TreeMap<>();
            while (cursor.moveToNext()) {
                // a negative cid marks the rowid and other auxiliary columns
                if (cursor.getInt(cidColumnIndex) < 0) {
                    continue;
                }
                // Keying by seqno returns columns in index order even if rows arrive unordered.
                // For example, seqno 0 searchTerm and seqno 1 groupId give [searchTerm, groupId]
                // with orders [ASC, ASC].
                final int seq = cursor.getInt(seqnoColumnIndex);
                columnsMap.put(seq, cursor.getString(nameColumnIndex));
                // A desc value above zero marks a descending column.
                ordersMap.put(seq, cursor.getInt(descColumnIndex) > 0 ? "DESC" : "ASC");
            }
            return new TableInfo.Index(name, unique, new ArrayList<>(columnsMap.values()), new ArrayList<>(ordersMap.values()));
        } finally {
            cursor.close();
        }
    }

}

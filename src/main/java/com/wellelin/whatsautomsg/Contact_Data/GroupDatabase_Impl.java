/*
 * Implements the Room database for a single `groups` table. createOpenHelper sets up a
 * RoomOpenHelper delegate that creates and drops the table, records a schema identity hash in
 * room_master_table, and checks on each open that the table's columns on disk match the expected
 * ones. createInvalidationTracker watches only `groups`, and clearAllTables empties that table
 * inside a transaction. When the database opens, it is stored and the invalidation tracker is
 * started before any registered callbacks run.
 */
package com.wellelin.whatsautomsg.Contact_Data;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class GroupDatabase_Impl extends GroupDatabase {
    @Override
    public void clearAllTables() {
        final SupportSQLiteDatabase _db = getOpenHelper().getWritableDatabase();
        try {
            // The delete runs in a transaction. If setTransactionSuccessful is not reached,
            // endTransaction in the finally block rolls the change back.
            beginTransaction();
            _db.execSQL("DELETE FROM `groups`");
            setTransactionSuccessful();
        } finally {
            endTransaction();
        }
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        // There are no shadow tables and no views, so both maps are empty and only `groups` is
        // tracked.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "groups");
    }

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // The 1 passed to the Delegate is the schema version that Room compares with the stored
        // version to decide whether a migration is needed.
        final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("CREATE TABLE IF NOT EXISTS `groups` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `GroupName` TEXT NOT NULL, `UserName` TEXT NOT NULL, `MobileNumber` TEXT NOT NULL)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The hash written here must equal the first hash passed to RoomOpenHelper below;
                // Room compares the stored value with it when opening to detect a changed schema.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'b03654492bd9a7fdec595a91683f3831')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("DROP TABLE IF EXISTS `groups`");
            }

            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // The database field must be set before the tracker is initialised and before the
                // callbacks run, since both may use it.
                GroupDatabase_Impl.this.mDatabase = _db;
                GroupDatabase_Impl.this.internalInitInvalidationTracker(_db);
                if (GroupDatabase_Impl.this.mCallbacks != null) {
                    final int _mCallbacksSize = GroupDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _mCallbacksSize; _i++) {
                        final RoomDatabase.Callback _callback = GroupDatabase_Impl.this.mCallbacks.get(_i);
                        _callback.onOpen(_db);
                    }
                }
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                // Removes full-text-search sync triggers before any migration runs.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                final HashMap<String, TableInfo.Column> _columnsGroups = new HashMap<String, TableInfo.Column>(4);
                // Column arguments are name, SQL type, not-null, primary-key position (1 for id, 0
                // for the others), default value and creation source.
                _columnsGroups.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsGroups.put("GroupName", new TableInfo.Column("GroupName", "TEXT", true, 0, null, 1));
                _columnsGroups.put("UserName", new TableInfo.Column("UserName", "TEXT", true, 0, null, 1));
                _columnsGroups.put("MobileNumber", new TableInfo.Column("MobileNumber", "TEXT", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysGroups = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesGroups = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoGroups = new TableInfo("groups", _columnsGroups, _foreignKeysGroups, _indicesGroups);
                final TableInfo _existingGroups = TableInfo.read(_db, "groups");
                // On a mismatch, the failed result carries the expected and found table
                // descriptions, and Room refuses to open the database with that message.
                if (!_infoGroups.equals(_existingGroups)) {
                    return new RoomOpenHelper.ValidationResult(false, "groups(com.wellelin.whatsautomsg.Contact_Data.ContactGroupModel).\n"
                            + " Expected:\n" + _infoGroups + "\n"
                            + " Found:\n" + _existingGroups);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "b03654492bd9a7fdec595a91683f3831", "6702c5d395dd9fa09ba7701dad9c89c8");
        final Context _context = config.context;
        final String _name = config.name;
        // A context is required to build the SQLite helper configuration.
        if (_context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(_context).name(_name).callback(_openCallback).build();
        // The factory from the configuration builds the actual SQLite helper around the Room
        // callback.
        return config.sqliteOpenHelperFactory.create(_sqliteConfig);
    }
}

/*
 * Opens and checks the SQLite file behind a Room database holding two tables, notification and
 * message, and hands out the DAO that reads and writes them. The delegate given to RoomOpenHelper
 * does the work. On first creation it builds both tables and stores an identity hash in
 * room_master_table. On later opens it compares the live table layout, column by column, with the
 * expected one. onOpen keeps the handle and starts invalidation tracking over both tables. The DAO
 * is built lazily, once per database object, and shared by every caller.
 */
package com.wellelin.whatsweb.Data;

import android.content.Context;

import app.notification.NotificationDao;
import app.notification.NotificationDaoImpl;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class NotificationDatabase_Impl extends NotificationDatabase {
  /**
   * Volatile, so that a DAO assigned inside the synchronized block of getNotificationDao is seen
   * fully built by threads that read it without taking the lock.
   */
  public volatile NotificationDao _notificationDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 1 passed to Delegate is the schema version. The first hash after the delegate must match
    // the value stored in room_master_table. The second is a legacy hash that RoomOpenHelper also
    // accepts.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // The column names, types and NOT NULL flags here must stay in step with onValidateSchema,
        // or the next open reports the table as invalid.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `notification` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `UserName` TEXT NOT NULL, `LastMessage` TEXT NOT NULL, `Post_Time` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `message` (`ID` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `UserName` TEXT NOT NULL, `Message` TEXT NOT NULL, `Post_Time` INTEGER NOT NULL, `Name` TEXT NOT NULL, `Isdeleted` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps exactly one row, with the fixed id 42, holding the identity hash
        // that RoomOpenHelper reads back on later opens.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'bdd55669df43730e2957c566abc271bb')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `notification`");
        _db.execSQL("DROP TABLE IF EXISTS `message`");
        // Only checks that each registered callback entry is non-null; a null entry throws
        // NullPointerException, and no callback method is invoked.
        if (NotificationDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = NotificationDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            if (NotificationDatabase_Impl.this.mCallbacks.get(_i) == null) {
              throw new NullPointerException();
            }
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        // Same null check as in dropAllTables, run after the tables are first created.
        if (NotificationDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = NotificationDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            if (NotificationDatabase_Impl.this.mCallbacks.get(_i) == null) {
              throw new NullPointerException();
            }
          }
        }
      }

      // Runs on every open: stores the handle in mDatabase before internalInitInvalidationTracker(_db)
      // runs and before callbacks are notified, so they see an opened database.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        NotificationDatabase_Impl.this.mDatabase = _db;
        NotificationDatabase_Impl.this.internalInitInvalidationTracker(_db);
        if (NotificationDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = NotificationDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            // Callbacks receive onOpen in list order, after the invalidation tracker has been set
            // up on this handle.
            NotificationDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Drops the FTS sync triggers on the handle before validation.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Each Column gives the name, the SQL type, NOT NULL, and the position in the primary key
        // (1 for the key column, 0 for the others), with no default value.
        final HashMap<String, TableInfo.Column> _columnsNotification = new HashMap<String, TableInfo.Column>(4);
        _columnsNotification.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsNotification.put("UserName", new TableInfo.Column("UserName", "TEXT", true, 0, null, 1));
        _columnsNotification.put("LastMessage", new TableInfo.Column("LastMessage", "TEXT", true, 0, null, 1));
        _columnsNotification.put("Post_Time", new TableInfo.Column("Post_Time", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNotification = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNotification = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNotification = new TableInfo("notification", _columnsNotification, _foreignKeysNotification, _indicesNotification);
        // TableInfo.read reads the table's actual columns, foreign keys and indices from the open
        // file. equals then compares them with the expected TableInfo built above.
        final TableInfo _existingNotification = TableInfo.read(_db, "notification");
        if (!_infoNotification.equals(_existingNotification)) {
          // The first mismatch ends validation. The message names the table and model class and
          // prints the expected and found layouts, so a table lacking a declared column shows up
          // here.
          return new RoomOpenHelper.ValidationResult(false, "notification(com.wellelin.whatsweb.Data.NotificationModel).\n"
                  + " Expected:\n" + _infoNotification + "\n"
                  + " Found:\n" + _existingNotification);
        }
        final HashMap<String, TableInfo.Column> _columnsMessage = new HashMap<String, TableInfo.Column>(6);
        _columnsMessage.put("ID", new TableInfo.Column("ID", "INTEGER", true, 1, null, 1));
        _columnsMessage.put("UserName", new TableInfo.Column("UserName", "TEXT", true, 0, null, 1));
        _columnsMessage.put("Message", new TableInfo.Column("Message", "TEXT", true, 0, null, 1));
        _columnsMessage.put("Post_Time", new TableInfo.Column("Post_Time", "INTEGER", true, 0, null, 1));
        _columnsMessage.put("Name", new TableInfo.Column("Name", "TEXT", true, 0, null, 1));
        _columnsMessage.put("Isdeleted", new TableInfo.Column("Isdeleted", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMessage = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMessage = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMessage = new TableInfo("message", _columnsMessage, _foreignKeysMessage, _indicesMessage);
        final TableInfo _existingMessage = TableInfo.read(_db, "message");
        if (!_infoMessage.equals(_existingMessage)) {
          return new RoomOpenHelper.ValidationResult(false, "message(com.wellelin.whatsweb.Data.NotificationMessageModel).\n"
                  + " Expected:\n" + _infoMessage + "\n"
                  + " Found:\n" + _existingMessage);
        }
        // Reached only when both tables match exactly; a valid result carries no message.
        return new RoomOpenHelper.ValidationResult(true, null);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }
    }, "bdd55669df43730e2957c566abc271bb", "f1974efccbae50c5d8911e3d9d679bbf");
    final Context _context = configuration.context;
    final String _name = configuration.name;
    // The context is checked before the SQLite configuration is built, because the builder needs
    // it.
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    // The RoomOpenHelper becomes the helper's callback, so its create, validate and open steps run
    // when the file is first opened, not here.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(_context).name(_name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // There are no FTS shadow tables and no views, so both maps are empty and only the two named
    // tables are tracked.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "notification","message");
  }

  @Override
  public void clearAllTables() {
    // getWritableDatabase opens the file if needed, which runs the open callbacks above before the
    // deletes.
    final SupportSQLiteDatabase _db = getOpenHelper().getWritableDatabase();
    try {
      // Both DELETEs share one transaction. If either throws before setTransactionSuccessful,
      // endTransaction in the finally block rolls back both.
      beginTransaction();
      _db.execSQL("DELETE FROM `notification`");
      _db.execSQL("DELETE FROM `message`");
      setTransactionSuccessful();
    } finally {
      endTransaction();
    }
  }

  @Override
  public NotificationDao getNotificationDao() {
    // Fast path without locking. The second null check inside the lock stops two racing threads
    // from each building a DAO.
    if (_notificationDao != null) {
      return _notificationDao;
    } else {
      synchronized(this) {
        if(_notificationDao == null) {
          _notificationDao = new NotificationDaoImpl(this);
        }
        return _notificationDao;
      }
    }
  }
}

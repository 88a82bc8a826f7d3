package com.wellelin.whatsweb.Data;

import android.content.Context;

import app.notification.NotificationDao;
import app.notification.NotificationDaoImpl;

import f.x.e_2;
import f.x.h_2;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Generated implementation that creates, validates and wipes the `notification` and `message`
 * tables.
 */
public final class NotificationDatabase_Impl extends NotificationDatabase {
  public volatile NotificationDao _notificationDao;

  @Override
  public f.z.a.c f(f.x.a_2 configuration) {
    // The version passed here is 1; the two hashes passed at the end let an existing file be
    // matched against this schema.
    final h_2 _openCallback = new h_2(configuration, new h_2.a_2(1) {
      @Override
      public void a(f.z.a.b_2 _db) {
        ((f.z.a.f.a_2) _db).a.execSQL("CREATE TABLE IF NOT EXISTS `notification` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `UserName` TEXT NOT NULL, `LastMessage` TEXT NOT NULL, `Post_Time` INTEGER NOT NULL)");
        ((f.z.a.f.a_2) _db).a.execSQL("CREATE TABLE IF NOT EXISTS `message` (`ID` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `UserName` TEXT NOT NULL, `Message` TEXT NOT NULL, `Post_Time` INTEGER NOT NULL, `Name` TEXT NOT NULL, `Isdeleted` INTEGER NOT NULL)");
        ((f.z.a.f.a_2) _db).a.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        ((f.z.a.f.a_2) _db).a.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'bdd55669df43730e2957c566abc271bb')");
      }

      // Drops both tables; room_master_table is left in place and rewritten when the tables are
      // recreated.
      @Override
      public void b(f.z.a.b_2 _db) {
        ((f.z.a.f.a_2) _db).a.execSQL("DROP TABLE IF EXISTS `notification`");
        ((f.z.a.f.a_2) _db).a.execSQL("DROP TABLE IF EXISTS `message`");
        // Each registered callback is only checked for null here and is not invoked.
        if (NotificationDatabase_Impl.this.g != null) {
          for (int _i = 0, _size = NotificationDatabase_Impl.this.g.size(); _i < _size; _i++) {
            if (NotificationDatabase_Impl.this.g.get(_i) == null) {
              throw new NullPointerException();
            }
          }
        }
      }

      @Override
      public void c(f.z.a.b_2 _db) {
        if (NotificationDatabase_Impl.this.g != null) {
          for (int _i = 0, _size = NotificationDatabase_Impl.this.g.size(); _i < _size; _i++) {
            if (NotificationDatabase_Impl.this.g.get(_i) == null) {
              throw new NullPointerException();
            }
          }
        }
      }

      // Runs on every open: stores the handle in a before i(_db) runs and before callbacks are
      // notified, so they see an opened database.
      @Override
      public void d(f.z.a.b_2 _db) {
        NotificationDatabase_Impl.this.a = _db;
        NotificationDatabase_Impl.this.i(_db);
        if (NotificationDatabase_Impl.this.g != null) {
          for (int _i = 0, _size = NotificationDatabase_Impl.this.g.size(); _i < _size; _i++) {
            NotificationDatabase_Impl.this.g.get(_i).a(_db);
          }
        }
      }

      @Override
      public void f(f.z.a.b_2 _db) {
        // Runs f.x.m.b_2.a on the handle before validation.
        f.x.m.b_2.a(_db);
      }

      // Compares the live schema with the expected one, table by table, and reports the first
      // mismatch with both versions in the message.
      @Override
      public h_2.b_2 g(f.z.a.b_2 _db) {
        final HashMap<String, f.x.m.c.a_2> _columnsNotification = new HashMap<String, f.x.m.c.a_2>(4);
        // Primary key position 1 and notNull true must match the CREATE statement exactly, or
        // validation fails on every open.
        _columnsNotification.put("id", new f.x.m.c.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsNotification.put("UserName", new f.x.m.c.a_2("UserName", "TEXT", true, 0, null, 1));
        _columnsNotification.put("LastMessage", new f.x.m.c.a_2("LastMessage", "TEXT", true, 0, null, 1));
        _columnsNotification.put("Post_Time", new f.x.m.c.a_2("Post_Time", "INTEGER", true, 0, null, 1));
        final HashSet<f.x.m.c.b_2> _foreignKeysNotification = new HashSet<f.x.m.c.b_2>(0);
        final HashSet<f.x.m.c.d> _indicesNotification = new HashSet<f.x.m.c.d>(0);
        final f.x.m.c _infoNotification = new f.x.m.c("notification", _columnsNotification, _foreignKeysNotification, _indicesNotification);
        final f.x.m.c _existingNotification = f.x.m.c.a(_db, "notification");
        // A mismatch stops here, so `message` is checked only when `notification` already matches.
        if (!_infoNotification.equals(_existingNotification)) {
          return new h_2.b_2(false, "notification(com.wellelin.whatsweb.Data.NotificationModel).\n"
                  + " Expected:\n" + _infoNotification + "\n"
                  + " Found:\n" + _existingNotification);
        }
        final HashMap<String, f.x.m.c.a_2> _columnsMessage = new HashMap<String, f.x.m.c.a_2>(6);
        _columnsMessage.put("ID", new f.x.m.c.a_2("ID", "INTEGER", true, 1, null, 1));
        _columnsMessage.put("UserName", new f.x.m.c.a_2("UserName", "TEXT", true, 0, null, 1));
        _columnsMessage.put("Message", new f.x.m.c.a_2("Message", "TEXT", true, 0, null, 1));
        _columnsMessage.put("Post_Time", new f.x.m.c.a_2("Post_Time", "INTEGER", true, 0, null, 1));
        _columnsMessage.put("Name", new f.x.m.c.a_2("Name", "TEXT", true, 0, null, 1));
        _columnsMessage.put("Isdeleted", new f.x.m.c.a_2("Isdeleted", "INTEGER", true, 0, null, 1));
        final HashSet<f.x.m.c.b_2> _foreignKeysMessage = new HashSet<f.x.m.c.b_2>(0);
        final HashSet<f.x.m.c.d> _indicesMessage = new HashSet<f.x.m.c.d>(0);
        final f.x.m.c _infoMessage = new f.x.m.c("message", _columnsMessage, _foreignKeysMessage, _indicesMessage);
        final f.x.m.c _existingMessage = f.x.m.c.a(_db, "message");
        if (!_infoMessage.equals(_existingMessage)) {
          return new h_2.b_2(false, "message(com.wellelin.whatsweb.Data.NotificationMessageModel).\n"
                  + " Expected:\n" + _infoMessage + "\n"
                  + " Found:\n" + _existingMessage);
        }
        // Valid only when both tables matched column for column, with no foreign keys or indices
        // on either side.
        return new h_2.b_2(true, null);
      }

      @Override
      public void e(f.z.a.b_2 _db) {
      }
    }, "bdd55669df43730e2957c566abc271bb", "f1974efccbae50c5d8911e3d9d679bbf");
    final Context _context = configuration.b;
    final String _name = configuration.c;
    // A null context fails early, before any helper is built.
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    final f.z.a.c.b_2 _sqliteConfig = new f.z.a.c.b_2(_context, _name, _openCallback);
    final f.z.a.c _helper = configuration.a.a(_sqliteConfig);
    return _helper;
  }

  @Override
  public e_2 e() {
    // No shadow tables or views; only the two named tables are tracked.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new e_2(this, _shadowTablesMap, _viewTables, "notification","message");
  }

  @Override
  public NotificationDao getNotificationDao() {
    // Double-checked lazy creation; the volatile field lets the unlocked read see a fully built
    // DAO.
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

package com.wellelin.whatsautomsg.Contact_Data;

import android.content.Context;

import f.x.e_2;
import f.x.g_2;
import f.x.h_2;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class GroupDatabase_Impl extends GroupDatabase {
    @Override
    public e_2 e() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new e_2(this, _shadowTablesMap, _viewTables, "groups");
    }

    @Override
    public f.z.a.c f(f.x.a_2 config) {
        // The argument 1 is the schema version. If it changes, the identity hashes passed below
        // and the CREATE statements must change to match.
        final h_2 _openCallback = new h_2(config, new h_2.a_2(1) {
            @Override
            public void a(f.z.a.b_2 _db) {
                ((f.z.a.f.a_2) _db).a.execSQL("CREATE TABLE IF NOT EXISTS `groups` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `GroupName` TEXT NOT NULL, `UserName` TEXT NOT NULL, `MobileNumber` TEXT NOT NULL)");
                ((f.z.a.f.a_2) _db).a.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                ((f.z.a.f.a_2) _db).a.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'b03654492bd9a7fdec595a91683f3831')");
            }

            @Override
            public void b(f.z.a.b_2 _db) {
                ((f.z.a.f.a_2) _db).a.execSQL("DROP TABLE IF EXISTS `groups`");
            }

            @Override
            public void c(f.z.a.b_2 _db) {
            }

            @Override
            public void d(f.z.a.b_2 _db) {
                // The opened handle is stored before the registered callbacks run, so those
                // callbacks see a ready database.
                GroupDatabase_Impl.this.a = _db;
                GroupDatabase_Impl.this.i(_db);
                if (GroupDatabase_Impl.this.g != null) {
                    final int _mCallbacksSize = GroupDatabase_Impl.this.g.size();
                    for (int _i = 0; _i < _mCallbacksSize; _i++) {
                        final g_2.b_2 _callback = GroupDatabase_Impl.this.g.get(_i);
                        _callback.a(_db);
                    }
                }
            }

            @Override
            public void e(f.z.a.b_2 _db) {
            }

            // Runs before migration starts.
            @Override
            public void f(f.z.a.b_2 _db) {
                f.x.m.b_2.a(_db);
            }

            @Override
            public h_2.b_2 g(f.z.a.b_2 _db) {
                // The expected shape of the groups table: four NOT NULL columns, with id as the
                // primary key at position 1. It has no foreign keys and no indices.
                final HashMap<String, f.x.m.c.a_2> _columnsGroups = new HashMap<String, f.x.m.c.a_2>(4);
                _columnsGroups.put("id", new f.x.m.c.a_2("id", "INTEGER", true, 1, null, 1));
                _columnsGroups.put("GroupName", new f.x.m.c.a_2("GroupName", "TEXT", true, 0, null, 1));
                _columnsGroups.put("UserName", new f.x.m.c.a_2("UserName", "TEXT", true, 0, null, 1));
                _columnsGroups.put("MobileNumber", new f.x.m.c.a_2("MobileNumber", "TEXT", true, 0, null, 1));
                final HashSet<f.x.m.c.b_2> _foreignKeysGroups = new HashSet<f.x.m.c.b_2>(0);
                final HashSet<f.x.m.c.d> _indicesGroups = new HashSet<f.x.m.c.d>(0);
                final f.x.m.c _infoGroups = new f.x.m.c("groups", _columnsGroups, _foreignKeysGroups, _indicesGroups);
                final f.x.m.c _existingGroups = f.x.m.c.a(_db, "groups");
                // Any difference between the expected and the actual table makes validation fail.
                // The message carries both shapes so the mismatch can be diagnosed.
                if (!_infoGroups.equals(_existingGroups)) {
                    return new h_2.b_2(false, "groups(com.wellelin.whatsautomsg.Contact_Data.ContactGroupModel).\n"
                            + " Expected:\n" + _infoGroups + "\n"
                            + " Found:\n" + _existingGroups);
                }
                return new h_2.b_2(true, null);
            }
        }, "b03654492bd9a7fdec595a91683f3831", "6702c5d395dd9fa09ba7701dad9c89c8");
        final Context _context = config.b;
        final String _name = config.c;
        // A context is required to create the SQLite helper, so a missing one fails immediately
        // instead of later during the open.
        if (_context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        final f.z.a.c.b_2 _sqliteConfig = new f.z.a.c.b_2(_context, _name, _openCallback);
        return config.a.a(_sqliteConfig);
    }
}

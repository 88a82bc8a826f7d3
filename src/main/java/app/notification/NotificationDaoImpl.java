/*
 * Stores and reads notification summaries and message rows in a Room database, in the notification
 * and message tables. The constructor builds two insertion adapters and six shared statements
 * once. Each write method acquires one of them, binds its arguments, runs it inside a transaction
 * and releases it. Each read method acquires a pooled RoomSQLiteQuery, reads a cursor and releases
 * both in a finally block. Lookups by user use LIKE, the update uses an exact =, and the per-user
 * delete statements use = with COLLATE NOCASE, so the same name can match differently from one
 * call to another. Every query and write runs synchronously on the calling thread.
 */
package app.notification;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

public final class NotificationDaoImpl implements NotificationDao {
    public final RoomDatabase database;

    /**
     * Each adapter compiles its INSERT once and, before every insert, binds one entity's fields in
     * column order.
     */
    public final EntityInsertionAdapter<NotificationModel> notificationInsertAdapter;
    public final EntityInsertionAdapter<NotificationMessage> messageInsertAdapter;

    /**
     * A SharedSQLiteStatement hands out one cached compiled statement through acquire. Each
     * acquire in this class is paired with a release in a finally block, so the statement is free
     * again for the next caller.
     */
    public final SharedSQLiteStatement updateNotificationStatement;
    public final SharedSQLiteStatement markMessageDeletedStatement;

    public final SharedSQLiteStatement deleteMessagesByUserStatement;
    public final SharedSQLiteStatement deleteNotificationsByUserStatement;
    public final SharedSQLiteStatement deleteAllMessagesStatement;
    public final SharedSQLiteStatement deleteAllNotificationsStatement;

    public NotificationDaoImpl(RoomDatabase database) {
        this.database = database;
        notificationInsertAdapter = new EntityInsertionAdapter<>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, NotificationModel notification) {
                // Fields are bound by position, 1 to 4, in the column order listed in createQuery,
                // and a null string field is bound as SQL NULL.
                long id = notification.id;
                statement.bindLong(1, id);
                String userName = notification.userName;
                if (userName == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, userName);
                }
                String lastMessage = notification.lastMessage;
                if (lastMessage == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, lastMessage);
                }
                long postTime = notification.postTime;
                statement.bindLong(4, postTime);
            }

            @Override
            public String createQuery() {
                // nullif turns an id of 0 into NULL, so an object built with id 0, for example
                // through the mask constructor, is never written as key 0. OR REPLACE lets a row
                // that clashes on a unique key take the old row's place.
                return "INSERT OR REPLACE INTO `notification` (`id`,`UserName`,`LastMessage`,`Post_Time`) VALUES (nullif(?, 0),?,?,?)";
            }
        };
        messageInsertAdapter = new EntityInsertionAdapter<>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, NotificationMessage notificationMessage) {
                long id = notificationMessage.id;
                statement.bindLong(1, id);
                String userName = notificationMessage.userName;
                if (userName == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, userName);
                }
                String message = notificationMessage.message;
                if (message == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, message);
                }
                long postTime = notificationMessage.postTime;
                statement.bindLong(4, postTime);
                // groupUserName goes to the Name column and isDeleted to Isdeleted, so column
                // names differ from field names here.
                String groupUserName = notificationMessage.groupUserName;
                if (groupUserName == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, groupUserName);
                }
                long isDeleted = notificationMessage.isDeleted;
                statement.bindLong(6, isDeleted);
            }

            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `message` (`ID`,`UserName`,`Message`,`Post_Time`,`Name`,`Isdeleted`) VALUES (nullif(?, 0),?,?,?,?,?)";
            }
        };

        updateNotificationStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // The SQL takes the message first, then the time, then the user name. That is why
                // updateNotification binds its arguments in a different order from its parameter
                // list.
                return "UPDATE notification SET LastMessage = ?, Post_Time = ? WHERE UserName = ?";
            }
        };

        markMessageDeletedStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Flags a row instead of removing it; none of the read queries in this class
                // filter on Isdeleted.
                return "UPDATE message SET Isdeleted = 1 WHERE ID = ?";
            }
        };

        deleteMessagesByUserStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Matches whole values, ignoring ASCII case; % and _ in the argument are plain
                // characters.
                return "DELETE from message WHERE UserName = ? COLLATE NOCASE";
            }
        };

        deleteNotificationsByUserStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE from notification WHERE UserName = ? COLLATE NOCASE";
            }
        };

        deleteAllMessagesStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE from message";
            }
        };

        deleteAllNotificationsStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE from notification";
            }
        };
    }

    /**
     * Returns the Post_Time of the user's latest row, or 0 when no row matches.
     */
    public long getLatestNotificationTime(String userName) {
        // LIKE ignores ASCII case and treats % and _ in userName as wildcards. With rows at
        // Post_Time 100 and 250, the descending order puts 250 first, and only that first row is
        // read.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT Post_Time from notification WHERE UserName LIKE ? ORDER BY Post_Time DESC", 1);
        if (userName == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, userName);
        }

        // Room's guard against running this blocking query inside a suspending transaction.
        database.assertNotSuspendingTransaction();

        Cursor cursor = DBUtil.query(database, query, false, null);
        try {
            // With no matching row the result is 0, so a stored Post_Time of 0 looks the same as
            // no match.
            return cursor.moveToFirst() ? cursor.getLong(0) : 0;
        } finally {
            cursor.close();
            // The query goes back to Room's shared pool here and must not be used afterwards.
            query.release();
        }
    }

    public int countMessages(String userName, String message) {
        // Counts the user's rows whose Message matches the given text, 0 when there is none.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT COUNT(*) from message WHERE UserName LIKE ? AND Message LIKE ?", 2);
        if (userName == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, userName);
        }
        if (message == null) {
            query.bindNull(2);
        } else {
            query.bindString(2, message);
        }

        database.assertNotSuspendingTransaction();

        RoomDatabase roomDatabase = this.database;
        int defaultValue = 0;
        Cursor cursor = DBUtil.query(roomDatabase, query, false, null);
        try {
            // COUNT(*) always yields exactly one row, even when nothing matches, so an empty
            // result gives 0 through the count itself. Rows flagged as deleted are counted too.
            return cursor.moveToFirst() ? cursor.getInt(0) : defaultValue;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Returns the ID of the user's newest message by Post_Time, including flagged rows, or 0 when
     * there is none. When two rows share the same Post_Time, SQLite fixes no order between them.
     */
    public int getLatestMessageId(String userName) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT ID from message WHERE UserName LIKE ? ORDER BY Post_Time DESC", 1);
        if (userName == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, userName);
        }

        database.assertNotSuspendingTransaction();

        RoomDatabase roomDatabase = database;
        int defaultValue = 0;
        Cursor cursor = DBUtil.query(roomDatabase, query, false, null);
        try {
            return cursor.moveToFirst() ? cursor.getInt(0) : defaultValue;
        } finally {
            cursor.close();
            query.release();
        }
    }

    public long insertNotification(NotificationModel note) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // Returns the new row id. If the insert throws, setTransactionSuccessful is skipped
            // and endTransaction rolls the transaction back.
            long rowId = notificationInsertAdapter.insertAndReturnId(note);
            database.setTransactionSuccessful();
            return rowId;
        } finally {
            database.endTransaction();
        }
    }

    public long insertMessage(NotificationMessage note) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            long rowId = messageInsertAdapter.insertAndReturnId(note);
            database.setTransactionSuccessful();
            return rowId;
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Sets LastMessage and Post_Time on rows whose UserName equals userName exactly, case
     * included, and returns how many rows changed. A result of 0 means nothing matched, and no row
     * is inserted in that case.
     */
    public int updateNotification(long eventDate, String message, String userName) {
        database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = updateNotificationStatement.acquire();
        if (message == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, message);
        }
        statement.bindLong(2, eventDate);
        if (userName == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, userName);
        }

        // The statement is acquired and bound before the transaction begins; only its execution
        // runs inside it.
        database.beginTransaction();
        try {
            int result = statement.executeUpdateDelete();
            database.setTransactionSuccessful();
            return result;
        } finally {
            database.endTransaction();
            // hand the shared statement back for reuse
            // Only the cached shared statement is tied to the lock. A statement created separately
            // does not unlock it.
            updateNotificationStatement.release(statement);
        }
    }

    /**
     * mid binds to ID, and the result is the number of rows flagged: 0 when no row has that ID.
     */
    public int markMessageDeleted(int mid) {
        database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = markMessageDeletedStatement.acquire();
        statement.bindLong(1, mid);

        database.beginTransaction();
        try {
            int result = statement.executeUpdateDelete();
            database.setTransactionSuccessful();
            return result;
        } finally {
            database.endTransaction();
            // hand the shared statement back for reuse
            markMessageDeletedStatement.release(statement);
        }
    }

    @Override
    public List<NotificationModel> getAllNotifications() {
        return queryNotifications(RoomSQLiteQuery.acquire("SELECT * from notification ORDER BY Post_Time DESC", 0));
    }

    /**
     * Same LIKE matching as getLatestNotificationTime, newest first.
     */
    @Override
    public List<NotificationModel> findNotificationsByUserName(String userName) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * from notification WHERE UserName LIKE ? ORDER BY Post_Time DESC", 1);
        query.bindString(1, userName);
        return queryNotifications(query);
    }

    private List<NotificationModel> queryNotifications(RoomSQLiteQuery query) {
        database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(database, query, false, null);
        try {
            // Each column is looked up by name and the call throws if one is missing, so every
            // query passed in must select these four columns; SELECT * does.
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int userNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "UserName");
            int lastMessageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "LastMessage");
            int postTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "Post_Time");
            // The row count sizes the list up front. The cursor starts before the first row, so
            // moveToNext visits each row exactly once.
            List<NotificationModel> result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // The id is read as an int, although the insert adapter binds it as a long.
                result.add(new NotificationModel(cursor.getInt(idIndex), cursor.getString(userNameIndex), cursor.getString(lastMessageIndex), cursor.getLong(postTimeIndex)));
            }
            return result;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public void deleteAllNotification() {
        runDelete(deleteAllNotificationsStatement);
    }

    @Override
    public void deleteAllMessages() {
        runDelete(deleteAllMessagesStatement);
    }

    /**
     * Shared by both delete-everything methods. The given statement is acquired, run inside a
     * transaction and released even if execution throws. The number of deleted rows is discarded.
     */
    private void runDelete(SharedSQLiteStatement shared) {
        database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = shared.acquire();
        database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            shared.release(statement);
        }
    }
}

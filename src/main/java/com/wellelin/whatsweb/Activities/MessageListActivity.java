/*
 * Shows the stored notification messages for one user, named by the "UserName" intent extra, and
 * lets the user wipe that history. onCreate opens the Room database and registers for "NewMsg"
 * broadcasts. onResume and each broadcast call refreshMessages, which queries that user's rows and
 * then shows either the list or the empty-history image. The menu's delete action removes the
 * user's messages and notifications and leaves the screen. onDestroy unregisters the receiver
 * before closing the database, so no broadcast can start a query on a closed database.
 */
package com.wellelin.whatsweb.Activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.ads.AdsActivity;
import app.gallery.MessageAdapter;
import app.notification.NotificationDao;
import app.notification.NotificationDaoImpl;
import app.notification.NotificationMessage;

import com.wellelin.whatsweb.Data.NotificationDatabase;
import com.wellelin.whatsweb.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class MessageListActivity extends AdsActivity {
    /**
     * Rows last loaded by refreshMessages, oldest first. It is null until the first refresh, and
     * also whenever the DAO is null.
     */
    public List<NotificationMessage> messages;
    /**
     * Built in onCreate and closed in onDestroy; every query and delete in this class goes through
     * it on the main thread.
     */
    public NotificationDatabase database;
    /**
     * Re-runs the query on each "NewMsg" broadcast; it is registered in onCreate and unregistered
     * in onDestroy.
     */
    public final BroadcastReceiver newMessageReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            refreshMessages();
        }
    };
    /**
     * View lookups keyed by resource ID, created lazily by _$_findCachedViewById.
     */
    public HashMap viewCache;

    /**
     * Reloads this user's rows from the message table and rebuilds the list on every call, setting
     * a fresh adapter and layout manager rather than updating the old ones. It needs database to
     * be built, so it must not run before onCreate has finished.
     */
    public final void refreshMessages() {
        NotificationDatabase notificationDatabase = this.database;
        NotificationDao notificationDao = notificationDatabase.getNotificationDao();
        List<NotificationMessage> messageList = null;
        // With no DAO the list stays null, and the final branch hides the list and shows the
        // empty-history image.
        if (notificationDao != null) {
            // String.valueOf turns a missing extra into the text "null", so the query then looks
            // for a user literally named "null" instead of failing.
            String    user = String.valueOf(getIntent().getStringExtra("UserName"));
            // The cast reaches the implementation's database and query plumbing directly instead
            // of going through a DAO method.
            NotificationDaoImpl    notificationDaoImpl = (NotificationDaoImpl) notificationDao;

            // A case-insensitive equality for ASCII, so a user name containing % or _ matches only
            // itself. Rows are ordered by time, oldest first, and by ID within one post.
            RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * from message WHERE UserName = ? COLLATE NOCASE ORDER BY Post_Time ASC, ID ASC", 1);
            query.bindString(1,user);
            // Room's guard against running this blocking query inside a suspending transaction on
            // this thread.
            notificationDaoImpl.database.assertNotSuspendingTransaction();
            Cursor  cursor  = DBUtil.query(notificationDaoImpl.database,query,false,null);
            ArrayList<NotificationMessage> result;
            try {
                // Each column is looked up by name, so a missing column throws here instead of a
                // wrong column being read silently.
                int itemIdIndex  = CursorUtil.getColumnIndexOrThrow(cursor,"ID");
                int userNameIndex  = CursorUtil.getColumnIndexOrThrow(cursor,"UserName");
                int messageIndex  = CursorUtil.getColumnIndexOrThrow(cursor,"Message");
                int postTimeIndex  = CursorUtil.getColumnIndexOrThrow(cursor,"Post_Time");
                int nameIndex  = CursorUtil.getColumnIndexOrThrow(cursor,"Name");
                int isDeletedIndex  = CursorUtil.getColumnIndexOrThrow(cursor,"Isdeleted");
                // Presized to the row count. An empty cursor gives an empty list, which the
                // display step treats as no history.
                result = new ArrayList<>(cursor.getCount());
                while(cursor.moveToNext()){
                    final int itemId  = cursor.getInt(itemIdIndex);
                    final String userName  = cursor.getString(userNameIndex);
                    final String message  = cursor.getString(messageIndex);
                    final long postTime  = cursor.getLong(postTimeIndex);
                    final String name  = cursor.getString(nameIndex);
                    final int isDeleted  = cursor.getInt(isDeletedIndex);
                    // Isdeleted is passed through as the raw int; this query does not filter on
                    // it.
                    NotificationMessage item = new NotificationMessage(itemId,userName,message,postTime,name,isDeleted);
                    result.add(item);
                }
            } finally {
                // Closing the cursor and returning the query to Room's shared pool happen even
                // when a column lookup throws, so the acquired query is released exactly once.
                cursor.close();
                query.release();
            }
            messageList = result;
        }

        this.messages = messageList;
        if (this.messages != null) {
            // Visibility 8 is View.GONE and 0 is View.VISIBLE. An empty list hides the
            // RecyclerView and shows the nochathistory image, and a non-empty list does the
            // reverse.
            if (messages.size() == 0) {
                RecyclerView recyclerView = (RecyclerView) _$_findCachedViewById(com.wellelin.whatsweb.R.id.recycled_view_message);
                recyclerView.setVisibility(8);
                ImageView imageView = (ImageView) _$_findCachedViewById(com.wellelin.whatsweb.R.id.nochathistory);
                imageView.setVisibility(0);
            }
            else {
                RecyclerView recyclerView = (RecyclerView) _$_findCachedViewById(com.wellelin.whatsweb.R.id.recycled_view_message);
                recyclerView.setVisibility(0);
                ImageView imageView = (ImageView) _$_findCachedViewById(com.wellelin.whatsweb.R.id.nochathistory);
                imageView.setVisibility(8);
            }
            RecyclerView recyclerView3 = (RecyclerView) _$_findCachedViewById(com.wellelin.whatsweb.R.id.recycled_view_message);
            List<NotificationMessage> list = this.messages;
            recyclerView3.setAdapter(new MessageAdapter(this, list));
            RecyclerView recyclerView4 = (RecyclerView) _$_findCachedViewById(com.wellelin.whatsweb.R.id.recycled_view_message);
            recyclerView4.setHasFixedSize(true);
            // Stacking from the end lays the list out from the bottom, so with oldest-first
            // ordering the newest message sits at the bottom and the view opens at it.
            LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
            layoutManager.setStackFromEnd(true);
            RecyclerView recyclerView5 = (RecyclerView) _$_findCachedViewById(com.wellelin.whatsweb.R.id.recycled_view_message);
            recyclerView5.setLayoutManager(layoutManager);
        }
        else {
            // Reached only when the DAO was null, and handled the same way as an empty history.
            RecyclerView recyclerView = (RecyclerView) _$_findCachedViewById(com.wellelin.whatsweb.R.id.recycled_view_message);
            recyclerView.setVisibility(8);
            ImageView imageView = (ImageView) _$_findCachedViewById(com.wellelin.whatsweb.R.id.nochathistory);
            imageView.setVisibility(0);
        }
    }

    @Override
    public void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_list);

        // Refresh the list whenever a "NewMsg" broadcast arrives.
        LocalBroadcastManager.getInstance(this).registerReceiver(newMessageReceiver,
                new IntentFilter("NewMsg"));
        ((TextView) _$_findCachedViewById(com.wellelin.whatsweb.R.id.titleactionbar)).setText(getIntent().getStringExtra("UserName"));
        // The toolbar becomes the action bar so the menu from onCreateOptionsMenu appears in it.
        // Its own title is blanked because titleactionbar already shows the user name.
        setSupportActionBar((Toolbar) _$_findCachedViewById(com.wellelin.whatsweb.R.id.toolbarmessage));
        ActionBar actionBar = getSupportActionBar();
        actionBar.setTitle("");
        ((ImageButton) _$_findCachedViewById(com.wellelin.whatsweb.R.id.backmsgbtn)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // Goes through the back dispatcher, so this button behaves the same as the system
                // back action.
                MessageListActivity.this.getOnBackPressedDispatcher().onBackPressed();
            }
        });
        RoomDatabase.Builder<NotificationDatabase> builder = Room.databaseBuilder(this.getApplicationContext(), NotificationDatabase.class, "NotificationDB");
        // Without this, Room throws on main-thread access; both refreshMessages and the delete
        // action run on the UI thread.
        builder.allowMainThreadQueries();

        // Room opens, or creates, the database file named "NotificationDB".
        this.database = builder.build();
    }

    @Override
    public boolean onCreateOptionsMenu( Menu menu) {
        getMenuInflater().inflate(R.menu.menu_messagenotification, menu);
        // Returning true lets the inflated menu be shown.
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering first stops broadcasts from calling refreshMessages after the next line
        // closes the database.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(newMessageReceiver);
        this.database.close();
    }

    @Override
    public boolean onOptionsItemSelected( MenuItem item) {
        int itemId = item.getItemId();
        switch(itemId) {
            // Deletes in two steps, each in its own transaction, so if the second statement
            // throws, the first delete is already committed. Both steps bind the same user name to
            // parameter 1.
            case R.id.action_deletemsg:
                NotificationDatabase notificationDatabase = this.database;
                NotificationDao  notificationDao = notificationDatabase.getNotificationDao();
                String    user = String.valueOf(getIntent().getStringExtra("UserName"));

                NotificationDaoImpl    notificationDaoImpl = (NotificationDaoImpl) notificationDao;
                notificationDaoImpl.database.assertNotSuspendingTransaction();
                // The statement is taken from the DAO's shared pool and handed back in the finally
                // block, even when the delete throws.
                SupportSQLiteStatement statement= notificationDaoImpl.deleteMessagesByUserStatement.acquire();
                statement.bindString(1,user);
                notificationDaoImpl.database.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    notificationDaoImpl.database.setTransactionSuccessful();
                } finally {
                    notificationDaoImpl.database.endTransaction();
                    notificationDaoImpl.deleteMessagesByUserStatement.release(statement);
                }
                notificationDatabase = this.database;
                notificationDao = notificationDatabase.getNotificationDao();
                user = String.valueOf(getIntent().getStringExtra("UserName"));
                notificationDaoImpl = (NotificationDaoImpl) notificationDao;
                notificationDaoImpl.database.assertNotSuspendingTransaction();
                statement= notificationDaoImpl.deleteNotificationsByUserStatement.acquire();
                statement.bindString(1,user);
                notificationDaoImpl.database.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    notificationDaoImpl.database.setTransactionSuccessful();
                } finally {
                    notificationDaoImpl.database.endTransaction();
                    notificationDaoImpl.deleteNotificationsByUserStatement.release(statement);
                }
                // After both deletes the screen is left instead of the now-empty list being
                // reloaded.
                this.getOnBackPressedDispatcher().onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every return to the foreground, in addition to the broadcast-driven
        // refreshes.
        this.refreshMessages();
    }


    /**
     * Returns the view for a resource ID, calling findViewById once and reusing the result. A null
     * result is stored too, but because get then returns null, it is looked up again next time.
     * Entries are never cleared, so they stay valid only while the same content view is set.
     */
    public View _$_findCachedViewById( int index) {
        if (this.viewCache == null) {
            viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(index);
        if (view == null) {
            view = this.findViewById(index);
            this.viewCache.put(index, view);
        }
        return view;
    }
}

/*
 * Drives the notification-recovery feature end to end under Robolectric: each test feeds chat
 * notifications straight into a freshly created NotificationService, then walks the UI from the
 * home screen to the chat list and a chat's messages and checks what was stored and shown. post()
 * is the only input path: it registers a notification as active, hands it to onNotificationPosted
 * and drains the main looper. The listener setting is written before the service is built; one
 * test overwrites it afterwards, before any activity opens. A RecyclerView must go through list()
 * (measure and layout) before text() can find its view holders.
 */
package com.wellelin.whatsweb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import app.gallery.NotificationUserAdapter;
import app.notification.NotificationDaoImpl;
import com.wellelin.whatsweb.Activities.MainActivity;
import com.wellelin.whatsweb.Activities.MessageListActivity;
import com.wellelin.whatsweb.Activities.NotificationUserListActivity;
import com.wellelin.whatsweb.Services.NotificationService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NotifRecoveryTest {
    /**
     * The same Application serves the settings, the service, the notification manager and every
     * activity built here.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Built anew for each test in setUp; every post() goes to this instance, and its database is
     * read directly in one test.
     */
    private NotificationService service;
    /**
     * Counts posts: it sets each notification's id (incremented before use, so ids start at 1) and
     * spaces the when times one minute apart (read before the increment, so the first post gets
     * the base time).
     */
    private int nextId;

    /**
     * Access must be granted before the service is created, so the setting is written first.
     */
    @Before
    public void grantAccessAndStartService() {
        // The value is a flattened component name, package then class; an empty value, as one test
        // writes, means no listener has access.
        setListeners(app.getPackageName() + "/" + NotificationService.class.getName());
        service = Robolectric.buildService(NotificationService.class).create().get();
    }

    private void setListeners(String value) {
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners", value);
    }

    /** Posts a notification as the system hands it to the running listener. */
    private void post(String pkg, String title, String text, String ticker, String... lines) {
        // The when time is base plus 60_000 ms per earlier post, e.g. the second post gets
        // 1_700_000_060_000, the value one test reads back as the chat's latest time.
        Notification.Builder builder = new Notification.Builder(app, "chat").setSmallIcon(R.mipmap.notification_icon)
                .setContentTitle(title).setContentText(text).setTicker(ticker).setWhen(1_700_000_000_000L + 60_000L * nextId);
        // Extra lines turn the notification into an inbox-style one, each line becoming one
        // message in the chat.
        if (lines.length > 0) {
            Notification.InboxStyle style = new Notification.InboxStyle();
            for (String line : lines) style.addLine(line);
            builder.setStyle(style);
        }
        // Registering the notification as active only returns its key; the loop below delivers the
        // matching StatusBarNotification to the service by hand.
        String key = shadowOf(service).addActiveNotification(pkg, ++nextId, builder.build());
        for (StatusBarNotification sbn : service.getActiveNotifications()) {
            if (sbn.getKey().equals(key)) service.onNotificationPosted(sbn);
        }
        // Runs whatever the service posted to the main thread so its effects are in place before
        // the caller looks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void postTwoChats() {
        post("com.whatsapp", "Alice", "See you at 10:30", null);
        post("com.whatsapp", "Bob", "see you", "Bob: see you", "hi", "see you");
    }

    /**
     * Opens a fresh MainActivity each call, so the chat list always reloads from stored data.
     */
    private NotificationUserListActivity openChatsFromHome() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.restoremsgbtn).performClick();
        // The restore button may start other activities first, so started intents are skipped
        // until the chat list's one appears; if none does, next becomes null and the test fails
        // with an exception.
        Intent next;
        do {
            next = shadowOf(main).getNextStartedActivity();
        } while (!NotificationUserListActivity.class.getName().equals(next.getComponent().getClassName()));
        return Robolectric.buildActivity(NotificationUserListActivity.class, next).setup().get();
    }

    /**
     * View holders exist only after measure and layout, here an exact 480x800 box large enough for
     * the rows these tests post.
     */
    private static RecyclerView list(android.app.Activity activity, int id) {
        RecyclerView view = activity.findViewById(id);
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 800);
        return view;
    }

    /**
     * Throws if the row at that position was not laid out, so it is used only on lists returned by
     * list().
     */
    private static String text(RecyclerView list, int position, int id) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    /**
     * Clicks every row whose username matches, then requires that the next started activity is
     * MessageListActivity and builds it from that intent.
     */
    private MessageListActivity openChat(NotificationUserListActivity chats, String name) {
        RecyclerView rows = list(chats, R.id.recycled_view);
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            if (name.equals(text(rows, i, R.id.username))) rows.findViewHolderForAdapterPosition(i).itemView.performClick();
        }
        Intent next = shadowOf(chats).getNextStartedActivity();
        assertEquals(MessageListActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(MessageListActivity.class, next).setup().get();
    }

    @Test
    public void twoChatsShowFromHome() {
        postTwoChats();
        NotificationUserListActivity chats = openChatsFromHome();
        RecyclerView rows = list(chats, R.id.recycled_view);
        assertEquals(2, rows.getAdapter().getItemCount());
        // Bob was posted last, so he is listed first; his row shows the last inbox line, "see
        // you".
        assertEquals("Bob", text(rows, 0, R.id.username));
        assertEquals("see you", text(rows, 0, R.id.message));
        assertEquals("Alice", text(rows, 1, R.id.username));
        assertEquals("See you at 10:30", text(rows, 1, R.id.message));
        // Access was granted in setUp, so the no-permission layout stays hidden.
        assertEquals(View.GONE, chats.findViewById(R.id.nopermissionlayout).getVisibility());
    }

    @Test
    public void chatListsItsMessagesAndDeleteChatRemovesIt() {
        postTwoChats();
        NotificationUserListActivity chats = openChatsFromHome();
        MessageListActivity messages = openChat(chats, "Bob");
        assertEquals("Bob", ((TextView) messages.findViewById(R.id.titleactionbar)).getText().toString());
        RecyclerView rows = list(messages, R.id.recycled_view_message);
        assertEquals(2, rows.getAdapter().getItemCount());
        assertEquals("hi", text(rows, 0, R.id.messages));
        assertEquals("see you", text(rows, 1, R.id.messages));

        // Deleting the chat finishes the message screen; a fresh chat list then shows only Alice.
        shadowOf(messages).clickMenuItem(R.id.action_deletemsg);
        assertTrue(messages.isFinishing());
        chats = openChatsFromHome();
        assertEquals(1, list(chats, R.id.recycled_view).getAdapter().getItemCount());
    }

    @Test
    public void deletedMessageIsMarkedAndNoticePosted() {
        postTwoChats();
        // A "This message was deleted" text for Alice must not become a new message; the service
        // instead marks her stored message and posts a notice.
        post("com.whatsapp", "Alice", "This message was deleted", null);

        NotificationManager manager = (NotificationManager) app.getSystemService(Application.NOTIFICATION_SERVICE);
        // The notice is looked up by the id 12 it is posted under.
        Notification notice = shadowOf(manager).getNotification(12);
        assertEquals("Alice deleted a message", notice.extras.getString(Notification.EXTRA_TITLE));
        // The notice's PendingIntent must be immutable, and it opens the chat list.
        assertTrue(shadowOf(notice.contentIntent).isImmutable());
        Intent opens = shadowOf(notice.contentIntent).getSavedIntent();
        assertEquals(NotificationUserListActivity.class.getName(), opens.getComponent().getClassName());

        MessageListActivity messages = openChat(Robolectric.buildActivity(NotificationUserListActivity.class, opens).setup().get(), "Alice");
        RecyclerView rows = list(messages, R.id.recycled_view_message);
        assertEquals(1, rows.getAdapter().getItemCount());
        assertEquals("See you at 10:30", text(rows, 0, R.id.messages));
        // Alice's chat still has one row, her original text, flagged as deleted in the tilename
        // view.
        assertEquals("Deleted Message", text(rows, 0, R.id.tilename));
    }

    @Test
    public void sameTextInTwoChatsAndClockTimesAreKept() {
        // Alice's post has when = base (nextId 0) and Carol's base + 60_000 (nextId 1).
        post("com.whatsapp", "Alice", "ok", "Alice: ok", "ok");
        post("com.whatsapp", "Carol", "at 10:30", "Carol: at 10:30", "ok", "at 10:30");
        NotificationDaoImpl dao = (NotificationDaoImpl) service.getDatabase().getNotificationDao();
        assertEquals(1_700_000_060_000L, dao.getLatestNotificationTime("Carol"));
        // "ok" appears in both chats but is stored once for Carol; identical text in another chat
        // does not merge or drop it.
        assertEquals(1, dao.countMessages("Carol", "ok"));
        RecyclerView rows = list(openChat(openChatsFromHome(), "Carol"), R.id.recycled_view_message);
        assertEquals(2, rows.getAdapter().getItemCount());
        assertEquals("ok", text(rows, 0, R.id.messages));
        // Inbox lines keep their order: "ok" then "at 10:30".
        assertEquals("at 10:30", text(rows, 1, R.id.messages));
    }

    @Test
    public void searchFindsChatByPartOfName() {
        postTwoChats();
        NotificationUserListActivity chats = openChatsFromHome();
        SearchView search = chats.getSearchView();
        // "lic" is a substring of "Alice" but not of "Bob", so the filtered adapter keeps one
        // item.
        search.setQuery("lic", false);
        NotificationUserAdapter adapter = (NotificationUserAdapter) list(chats, R.id.recycled_view).getAdapter();
        assertEquals(1, adapter.getItemCount());
        assertEquals("Alice", adapter.getItemList().get(0).userName);
    }

    @Test
    public void deleteAllEmptiesTheList() {
        postTwoChats();
        NotificationUserListActivity chats = openChatsFromHome();
        // The delete-all menu item empties the list on screen and shows the empty-history view.
        shadowOf(chats).clickMenuItem(R.id.action_delete);
        assertEquals(0, list(chats, R.id.recycled_view).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, chats.findViewById(R.id.nochathistory).getVisibility());
        // A fresh chat list is also empty, so the deletion reached the stored data, not just the
        // adapter.
        assertEquals(0, openChatsFromHome().<RecyclerView>findViewById(R.id.recycled_view).getAdapter().getItemCount());
    }

    @Test
    public void withoutAccessTheNoPermissionViewShows() {
        // Overwrites the access granted in setUp; the service already exists, but the chat list
        // checks access when it opens.
        setListeners("");
        NotificationUserListActivity chats = openChatsFromHome();
        assertEquals(View.VISIBLE, chats.findViewById(R.id.nopermissionlayout).getVisibility());
        chats.findViewById(R.id.permissionenablebtn).performClick();
        // The enable button sends the user to the notification-listener settings screen.
        assertEquals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS, shadowOf(chats).getNextStartedActivity().getAction());
    }

    @Test
    public void repostsOtherAppsAndSummariesAreNotStored() {
        // Two identical Alice posts, another app's post and a "WhatsApp" summary: only one chat
        // with one message may remain.
        post("com.whatsapp", "Alice", "See you at 10:30", null);
        post("com.whatsapp", "Alice", "See you at 10:30", null);
        post("com.android.chrome", "Bob", "Download done", null);
        post("com.whatsapp", "WhatsApp", "3 new messages", "3 new messages");
        NotificationUserListActivity chats = openChatsFromHome();
        assertEquals(1, list(chats, R.id.recycled_view).getAdapter().getItemCount());
        assertEquals(1, list(openChat(chats, "Alice"), R.id.recycled_view_message).getAdapter().getItemCount());
    }
}

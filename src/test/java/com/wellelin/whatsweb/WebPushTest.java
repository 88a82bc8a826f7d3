/*
 * Robolectric test of the messaging service: it posts a notification only when the incoming
 * message carries a notification part. The notification uses id 12 and channel "10001", which is
 * created as well, takes its title and text from the message, and opens SplashActivity through an
 * immutable PendingIntent.
 */
package com.wellelin.whatsweb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.google.firebase.messaging.RemoteMessage;
import com.wellelin.whatsweb.Activities.SplashActivity;
import com.wellelin.whatsweb.FCM.MyFirebaseMessagingService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class WebPushTest {

    @Test
    public void notificationMessagePostsNotificationThatOpensSplash() {
        // create() runs the service's onCreate before any message is handed to it.
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        NotificationManager nm = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        // a data-only message posts nothing
        service.onMessageReceived(new RemoteMessage(null, Collections.singletonMap("k", "v")));
        assertEquals(0, shadowOf(nm).size());

        service.onMessageReceived(new RemoteMessage(new RemoteMessage.Notification("New version", "Update now"), null));
        assertEquals(1, shadowOf(nm).size());
        // The posted notification is looked up by id 12.
        Notification n = shadowOf(nm).getNotification(12);
        assertEquals("10001", n.getChannelId());
        assertEquals("New version", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Update now", n.extras.getString(Notification.EXTRA_TEXT));
        // Tapping opens an activity, not a broadcast or service, through an immutable
        // PendingIntent.
        assertTrue(shadowOf(n.contentIntent).isActivityIntent());
        assertTrue(shadowOf(n.contentIntent).isImmutable());
        assertEquals(SplashActivity.class.getName(),
                shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
        // The channel must exist on the manager as well as be named on the notification.
        assertTrue(nm.getNotificationChannel("10001") != null);
    }
}

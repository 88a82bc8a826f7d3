/*
 * Receives Firebase Cloud Messaging messages and shows each one that carries a notification body
 * as a system notification that opens SplashActivity. onMessageReceived pulls out the title and
 * body and hands them to sendNotification. sendNotification builds an expandable notification and,
 * on Android 8 and later, creates a high-importance channel before posting. Because the
 * notification ID is a constant, a new message replaces one that is still showing. Token refreshes
 * are only printed to standard output before being passed to the superclass.
 */
package com.wellelin.whatsweb.FCM

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.wellelin.whatsweb.Activities.SplashActivity
import com.wellelin.whatsweb.R

class MyFirebaseMessagingService : FirebaseMessagingService() {

    companion object {
        const val TAG = "MyFirebaseMsgService"
        const val default_notification_channel_id = "default"
        /**
         * A fixed ID, so each call to notify replaces the previous notification from this service.
         */
        const val NOTIFICATION_ID = 12
    }

    var name: CharSequence = "Background Messages"
    // Extracts the title and body from the notification payload
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        if (remoteMessage.notification != null) {
            // Messages without a notification body, such as data-only messages, produce nothing,
            // while a null title is still passed on.
            if (remoteMessage.notification?.body != null) {
                val title = remoteMessage.notification?.title
                val body = remoteMessage.notification?.body
                sendNotification(title, body)
            }
        }
    }

    private fun getNotificationIcon(): Int {
        // LOLLIPOP is API 21; devices below it get the launcher icon.
        val useWhiteIcon = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP
        return if (useWhiteIcon) R.mipmap.notification_icon else R.mipmap.ic_launcher
    }

    private fun sendNotification(title: String?, messageBody: String?) {

        val intent = Intent(this, SplashActivity::class.java)
        // Request code 0 means each notification reuses the same PendingIntent to SplashActivity;
        // FLAG_IMMUTABLE is required from targetSdk 31.
        val pendingIntent: PendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_IMMUTABLE)

        // "notification" is the value of Context.NOTIFICATION_SERVICE.
        val notificationManager =
                getSystemService("notification") as NotificationManager


        val notificationBuilder: NotificationCompat.Builder =
                NotificationCompat.Builder(this, default_notification_channel_id)


        notificationBuilder.setContentTitle(title)
        notificationBuilder.setContentText(messageBody)

        // BigTextStyle lets the whole body show when the notification is expanded, not just one
        // line.
        val bigText = NotificationCompat.BigTextStyle()
        bigText.bigText(messageBody)
        notificationBuilder.setStyle(bigText)

        notificationBuilder.setSmallIcon(getNotificationIcon())
        notificationBuilder.setAutoCancel(true)
        notificationBuilder.setContentIntent(pendingIntent)

        // On API 26 and later the builder's channel changes from "default" to "10001", and that
        // channel is created first. Creating an existing channel again leaves it in place.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel_id = "10001"
            val importance = NotificationManager.IMPORTANCE_HIGH
            val notificationChannel = NotificationChannel(channel_id, "CHANNEL_DELETE_MESSAGE", importance)
            notificationBuilder.setChannelId(channel_id)
            assert(notificationManager != null)
            notificationManager.createNotificationChannel(notificationChannel)
        }


        assert(notificationManager != null)
        notificationManager.notify(NOTIFICATION_ID, notificationBuilder.build())
    }

    /**
     * The new token is printed before the superclass handles it.
     */
    override fun onNewToken(refreshedToken: String) {
        println("refreshedToken:$refreshedToken")
        super.onNewToken(refreshedToken)
    }
}

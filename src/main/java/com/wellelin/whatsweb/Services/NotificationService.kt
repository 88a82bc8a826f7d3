package com.wellelin.whatsweb.Services

import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Build.VERSION.SDK_INT
import android.service.notification.NotificationListenerService
import android.service.notification.StatusBarNotification
import androidx.core.app.NotificationCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.room.Room
import app.notification.NotificationDaoImpl
import app.notification.NotificationMessage
import app.notification.NotificationModel
import com.wellelin.whatsweb.Activities.NotificationUserListActivity
import com.wellelin.whatsweb.Data.NotificationDatabase
import com.wellelin.whatsweb.R

@SuppressLint("OverrideAbstract")
class NotificationService : NotificationListenerService() {

    var database : NotificationDatabase? = null
    var appContext : Context? = null

    override fun onNotificationPosted(sbn: StatusBarNotification) {

        try {

            if (SDK_INT >= Build.VERSION_CODES.O) {
                if (sbn.notification.channelId.equals("media_playback@1")) {
                    return
                }
            }

            // A null title makes the non-null assertion throw, and the catch at the end drops the
            // notification, so title-less posts from any package are skipped here.
            if (sbn.notification.extras.getString("android.title")!!.startsWith("Backup")) {
                return
            }

            if (sbn.notification.extras.getString("android.title")!!.contains("Deleting messages")) {
                return
            }

            // The package check comes after the title checks, so those checks run on every app's
            // notifications.
            if (!sbn.packageName.equals("com.whatsapp")) {
                return
            }


            // The broadcast goes out before any parsing, so receivers are told of a new message
            // even when a later step returns early or throws.
            val intent = Intent("NewMsg")
            intent.putExtra("New_Message", true)

            val localBroadcastManager = LocalBroadcastManager
                .getInstance(appContext!!)
            localBroadcastManager.sendBroadcast(intent)

            val NOTIFICATION_DELETE_MSG = "This message was deleted"
            val isDeleted = sbn.notification.extras.getString("android.text").equals(NOTIFICATION_DELETE_MSG, false)
            var user = ""
            var usr = ""
            var message = ""
            if (isDeleted) {
                usr = sbn.notification.extras.getString("android.title").toString()
                message = sbn.notification.extras.getString("android.text").toString()

                // Example: "Family (3 messages): Bob" gives user "Bob" (text after the first
                // colon) and usr "Family" (text before the last "(").
                if (usr.contains("messages)")) {
                    user = usr.substring(usr.indexOf(":") + 1, usr.length)
                    user = user.trim()
                    usr = usr.substring(0, usr.lastIndexOf("("))
                    usr = usr.trim()
                } else if (usr.contains(":")) {
                    user = usr.substring(usr.indexOf(":") + 1, usr.length)
                    user = user.trim()
                    usr = usr.substring(0, usr.lastIndexOf(":"))
                    usr = usr.trim()
                }

            } else {
                var linesNotify: Array<CharSequence>?

                if (sbn.notification.tickerText != null || sbn.notification.extras.getString("android.title") == "WhatsApp") {
                    // A title of exactly "WhatsApp" is skipped, so it never becomes a stored
                    // conversation.
                    if (sbn.notification.extras.getString("android.title") == "WhatsApp") {
                        return
                    }
                    var groupUser = ""
                    var usr = sbn.notification.extras.getString("android.title").toString()
                    // This uses the same title split as the deleted-message branch, so group rows
                    // are keyed by the group name alone.
                    if (usr.contains("messages)")) {
                        groupUser = usr.substring(usr.indexOf(":") + 1, usr.length)
                        groupUser = groupUser.trim()
                        usr = usr.substring(0, usr.lastIndexOf("("))
                        usr = usr.trim()
                    } else if (usr.contains(":")) {
                        groupUser = usr.substring(usr.indexOf(":") + 1, usr.length)
                        groupUser = groupUser.trim()
                        usr = usr.substring(0, usr.lastIndexOf(":"))
                        usr = usr.trim()
                    }
                    val msgToCheck = sbn.notification.extras.getString("android.text")
                    if (msgToCheck.equals(NOTIFICATION_DELETE_MSG, false)) {
                        return
                    }
                    // Only notifications that carry text lines are stored in this branch. Without
                    // lines, nothing is written.
                    if (sbn.notification.extras.getCharSequenceArray(Notification.EXTRA_TEXT_LINES) != null) {
                        linesNotify = sbn.notification.extras.getCharSequenceArray(Notification.EXTRA_TEXT_LINES)
                    } else {
                        return
                    }

                    val notificationDao = database!!.getNotificationDao() as NotificationDaoImpl
                    // 0L means no row exists for usr yet. That decides between update and insert.
                    val latestPostTime = notificationDao.getLatestNotificationTime(usr)
                    if (latestPostTime != 0L) {
                        // The last entry of the lines is taken as the newest message and becomes
                        // the stored last message.
                        message = linesNotify!![linesNotify.size - 1].toString()
                        val lastLine = message
                        if (groupUser != "") {
                            message = "$groupUser: $message"
                        }
                        val postTime = sbn.postTime

                        if (!lastLine.equals(NOTIFICATION_DELETE_MSG, false)) {
                            notificationDao.updateNotification(postTime, message, usr)
                        }
                    } else {
                        message = linesNotify!![linesNotify.size - 1].toString()
                        if (!message.equals(NOTIFICATION_DELETE_MSG, false)) {
                            if (groupUser != "") {
                                message = "$groupUser: $message"
                            }
                            val noti = NotificationModel(0, usr, message, sbn.postTime)
                            notificationDao.insertNotification(noti)
                        }
                    }
                    //CHECK FOR MULTIPLE MESSAGES FROM A GROUP
                    for (linePart in linesNotify!!) {
                        val userMessageSeperator = ":"
                        // In a group, everything up to the first colon (the sender) is dropped. A line
                        // with no colon gives indexOf -1, so the whole line is kept.
                        val groupMessage = (if (groupUser != "") linePart.subSequence(linePart.indexOf(userMessageSeperator) + 1, linePart.length) else linePart).toString().trim()
                        if (groupMessage.equals(NOTIFICATION_DELETE_MSG, false)) {
                            continue
                        }
                        // Duplicates are found by user and message text, so the same text from two
                        // chats is stored in each.
                        val duplicateCount = notificationDao.countMessages(usr, groupMessage)
                        if (duplicateCount != 0) {
                            continue
                        }
                        val message = NotificationMessage(0, usr, groupMessage, sbn.postTime, groupUser, 0)
                        notificationDao.insertMessage(message)
                    }
                } else {
                    // This path covers posts with no ticker text, which are handled as a single
                    // message.
                    var groupUser = ""
                    var usr = sbn.notification.extras.getString("android.title").toString()
                    var picture: Any? = null
                    if (sbn.notification.extras.get("android.picture") != null) {
                        picture = sbn.notification.extras.get("android.picture")
                    }
                    if (usr.contains("messages)")) {
                        groupUser = usr.substring(usr.indexOf(":") + 1, usr.length)
                        groupUser = groupUser.trim()
                        usr = usr.substring(0, usr.lastIndexOf("("))
                        usr = usr.trim()

                    } else if (usr.contains(":")) {
                        groupUser = usr.substring(usr.indexOf(":") + 1, usr.length)
                        groupUser = groupUser.trim()
                        usr = usr.substring(0, usr.lastIndexOf(":"))
                        usr = usr.trim()

                    }
                    val notificationDao = database!!.getNotificationDao() as NotificationDaoImpl
                    val latestPostTime = notificationDao.getLatestNotificationTime(usr)
                    // The delete check here runs after the title lookup but before any write, so a
                    // deleted notice leaves the database unchanged.
                    val msgToCheck = sbn.notification.extras.getString("android.text")
                    if (msgToCheck.equals(NOTIFICATION_DELETE_MSG, false)) {
                        return
                    }
                    if (latestPostTime != 0L) {
                        message = sbn.notification.extras.getString("android.text").toString()
                        if (groupUser != "") {
                            message = "$groupUser: ${sbn.notification.extras.getString("android.text")}"
                        }
                        val postTime = sbn.postTime
                        notificationDao.updateNotification(postTime, message, usr)
                    } else {
                        message = sbn.notification.extras.getString("android.text").toString()
                        if (groupUser != "") {
                            message = "$groupUser: ${sbn.notification.extras.getString("android.text")}"
                        }
                        val noti = NotificationModel(0, usr, message, sbn.postTime)
                        notificationDao.insertNotification(noti)
                    }


                    var groupMessage = sbn.notification.extras.getString("android.text").toString()
                    val duplicateCount = notificationDao.countMessages(usr, groupMessage)

                    if (duplicateCount != 0) {
                        return
                    }

                    // The full text is stored, the same text the duplicate check counted.
                    val message = NotificationMessage(0, usr, sbn.notification.extras.getString("android.text").toString(), sbn.postTime, groupUser, 0)
                    notificationDao.insertMessage(message)
                }
            }

            // This is reached only on the deleted path, because the other branches either fall
            // through without setting isDeleted or return.
            if (isDeleted) {
                var notificationDao = database!!.getNotificationDao() as NotificationDaoImpl
                // The newest message stored for usr is the one marked as deleted.
                var latestMessageId = notificationDao.getLatestMessageId(usr)

                notificationDao.markMessageDeleted(latestMessageId)

                // This gives "Family: Bob" for a group and "Bob" for a title without a separator.
                user = if (user == "") usr else usr + ": " + user
                showDeletedMessageNotification(user)
            }

        } catch (e: Exception) {
            // notifications that cannot be processed are skipped
        }
    }

    override fun onNotificationRemoved(sbn: StatusBarNotification) {
    }

    override fun onCreate() {
        super.onCreate()
        appContext = applicationContext
        // DAO calls run on the listener callback thread. Without this setting, Room rejects
        // queries made on the main thread.
        database = Room.databaseBuilder(applicationContext, NotificationDatabase::class.java, "NotificationDB")
            .allowMainThreadQueries()
            .build()
    }

    fun showDeletedMessageNotification(usr: String) {
        val viewIntent = Intent(this, NotificationUserListActivity::class.java)
        // Request code 0 returns the same PendingIntent every time, so all deleted-message notices
        // open the same screen. FLAG_IMMUTABLE is required from targetSdk 31.
        val viewPendingIntent = PendingIntent.getActivity(this, 0, viewIntent, PendingIntent.FLAG_IMMUTABLE)

        //add notification in status bar
        val notificationManager: NotificationManager =
            getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        val channelId = "default"

        var notificationBuilder: NotificationCompat.Builder = NotificationCompat.Builder(this, channelId)
            .setContentTitle("$usr deleted a message")
            .setContentText("Tap to view deleted message")
            .setSmallIcon(if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) R.mipmap.notification_icon else R.mipmap.ic_launcher)
            .setAutoCancel(true)
            .setContentIntent(viewPendingIntent)


        // On O and later, the builder is switched to channel "10001", and that channel is created
        // before notify. Posting to a channel that does not exist would not show the notification.
        // Creating a channel that already exists leaves it in place.
        if (SDK_INT >= Build.VERSION_CODES.O) {
            val chanelName = "CHANNEL_DELETE_MESSAGE"
            val importance = NotificationManager.IMPORTANCE_HIGH
            val channel = NotificationChannel("10001", chanelName, importance)
            notificationBuilder.setChannelId("10001")
            notificationManager.createNotificationChannel(channel)
        }

        // Id 12 is fixed, so each new deleted-message notice replaces the previous one rather than
        // stacking.
        notificationManager.notify(12, notificationBuilder.build())
    }
}

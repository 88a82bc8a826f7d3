package com.wellelin.whatsweb.Data;

import app.notification.NotificationDao;

import androidx.room.RoomDatabase;

/**
 * Abstract database holding the notification DAO; RoomDatabase supplies the open and callback plumbing used
 * by the generated subclass.
 */
public abstract class NotificationDatabase extends RoomDatabase {
    public abstract NotificationDao getNotificationDao();
}

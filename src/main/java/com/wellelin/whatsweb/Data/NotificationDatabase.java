package com.wellelin.whatsweb.Data;

import app.notification.NotificationDao;

import f.x.g_2;

/**
 * Abstract database holding the notification DAO; g_2 supplies the open and callback plumbing used
 * by the generated subclass.
 */
public abstract class NotificationDatabase extends g_2 {
    public abstract NotificationDao getNotificationDao();
}

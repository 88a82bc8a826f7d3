package app.notification;

import java.util.List;

/**
 * The queries called through the interface; the others are implemented directly in
 * NotificationDaoImpl.
 */
public interface NotificationDao {
    List<Notification2> getNonDeletedNotifications();

    List<Notification2> getNonDeletedNotificationsQuery(String userName);

    void deleteAllNotification();

    void deleteAllMessages();
}

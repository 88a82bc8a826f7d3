package app.notification;

import java.util.List;

/**
 * The queries called through the interface; the others are implemented directly in
 * NotificationDaoImpl.
 */
public interface NotificationDao {
    List<NotificationModel> getAllNotifications();

    List<NotificationModel> findNotificationsByUserName(String userName);

    void deleteAllNotification();

    void deleteAllMessages();
}

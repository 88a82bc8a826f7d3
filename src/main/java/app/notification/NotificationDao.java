package app.notification;

/**
 * Empty interface. The queries are implemented directly in NotificationDaoImpl.
 */
public interface NotificationDao {
}

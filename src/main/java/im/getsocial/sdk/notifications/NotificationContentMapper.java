/*
 * Moves between NotificationContent and NotificationModel by sharing one model instance, so edits
 * made through either side show in the other.
 */
package im.getsocial.sdk.notifications;

import im.getsocial.sdk.notifications.internal.model.NotificationModel;

public final class NotificationContentMapper {

  public static NotificationContent fromModel(NotificationModel model) {
    return new NotificationContent(model);
  }

  public static NotificationModel toModel(NotificationContent notificationContent) {
    return notificationContent.getModel();
  }
}

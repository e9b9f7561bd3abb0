/*
 * Holds the id of the action button a notification was handled with, serialized under the key
 * "action".
 */
package im.getsocial.sdk.notifications;

import im.getsocial.sdk.json.serializer.Key;

public class NotificationContext {
  public NotificationContext(String actionButtonId) {
    this.action = actionButtonId;
  }

  @Key("action")
  public final String action;

  public String getActionButtonId() {
    return action;
  }
}

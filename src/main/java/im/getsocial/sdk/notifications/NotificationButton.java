package im.getsocial.sdk.notifications;

import im.getsocial.sdk.json.serializer.Key;

/**
 * A suggested action to the recipient of the notification.
 */

public final class NotificationButton {

  /**
   * Reserved button ids with a fixed meaning, so custom buttons should not reuse these strings.
   */
  public static final String CONSUME_ACTION = "consume";
  public static final String IGNORE_ACTION = "ignore";

  @Key("title")
  public String title;
  @Key("id")
  public String id;

  /**
   * No-argument constructor leaves title and id null; kept for deserialization through the
   * annotated fields.
   */
  public NotificationButton() {
  }

  public NotificationButton(String title, String id) {
    this.title = title;
    this.id = id;
  }

  /**
   * Creates a new action with a given title and id.
   * @param title Title that should be presented to the user, e.g.
   * “Coins”, “Profile”, etc.
   * @param id Id of the action, e.g. item id of a store screen.
   * @return New NotificationButton instance.
   */
  public static NotificationButton create(String title, String id) {
    return new NotificationButton(title, id);
  }

  /**
   * @return Returns id of the button.
   */
  public final String getId() {
    return id;
  }

  /**
   * @return Returns title of the button.
   */
  public final String getTitle() {
    return title;
  }
}

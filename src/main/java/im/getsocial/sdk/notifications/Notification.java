package im.getsocial.sdk.notifications;

import im.getsocial.sdk.actions.Action;
import im.getsocial.sdk.communities.User;
import im.getsocial.sdk.internal.util.MediaLoader;
import im.getsocial.sdk.json.serializer.Key;
import im.getsocial.sdk.media.MediaAttachment;

import java.util.List;

/**
 * A notification.
 */

public class Notification {

  /**
   * Types of notification.
   */

  public static class NotificationType {
    /**
     * These are the wire values of the type field; getType returns them unchanged, so comparisons
     * must use these strings.
     */
    public static final String NEW_FRIENDSHIP = "friends_add";
    public static final String COMMENT = "comment";
    public static final String TARGETING = "targeting";
    public static final String DIRECT = "direct";
    /**
     * The SDK type is sent as "custom", not "sdk".
     */
    public static final String SDK = "custom";
    public static final String MENTION_IN_ACTIVITY = "activity_mention";
    public static final String INVITE_ACCEPTED = "invite_accept";
    public static final String REPLY_TO_COMMENT = "comment_reply";
    public static final String MENTION_IN_COMMENT = "comment_mention";
    public static final String COMMENTED_IN_SAME_THREAD = "related_comment";
    public static final String LIKE_COMMENT = "comment_like";
    public static final String LIKE_ACTIVITY = "activity_like";
  }

  @Key("id")
  public final String id;

  @Key("actionButtons")
  public final List<NotificationButton> actionButtons;

  @Key("status")
  public final String status;

  @Key("type")
  public final String type;

  /**
   * Kept as a raw long; toString formats it only for display.
   */
  @Key("createdAt")
  public final long createdAt;

  @Key("title")
  public final String title;

  @Key("text")
  public final String text;

  @Key("action")
  public final Action action;

  /**
   * May be null when the notification carries no media.
   */
  @Key("mediaAttachment")
  public final MediaAttachment mediaAttachment;

  @Key("sender")
  public final User sender;

  @Key("customization")
  public final NotificationCustomization customization;

  public Notification(String id, List<NotificationButton> actionButtons, String status, String type,
                      long createdAt, String title, String text, Action action,
                      MediaAttachment mediaAttachment, User sender, NotificationCustomization customization) {
    this.id = id;
    this.actionButtons = actionButtons;
    this.status = status;
    this.type = type;
    this.createdAt = createdAt;
    this.title = title;
    this.text = text;
    this.action = action;
    this.mediaAttachment = mediaAttachment;
    this.sender = sender;
    this.customization = customization;
  }

  /**
   * @return Returns action object associated with the Notification.
   */
  public Action getAction() {
    return action;
  }

  /**
   * @return Returns list of {@link NotificationButton notification buttons}.
   */
  public List<NotificationButton> getActionButtons() {
    return actionButtons;
  }

  /**
   * @return Returns media attachment associated with the notification or null.
   */
  public MediaAttachment getAttachment() {
    return mediaAttachment;
  }

  /**
   * @return Returns creation time.
   */
  public long getCreatedAt() {
    return createdAt;
  }

  /**
   * @return Returns {@link NotificationCustomization customization} object applied to the Notification.
   */
  public NotificationCustomization getCustomization() {
    return customization;
  }

  /**
   * @return Returns id.
   */
  public String getId() {
    return id;
  }

  /**
   * @return Returns sender user of the Notification.
   */
  public User getSender() {
    return sender;
  }

  /**
   * @return Returns status of the Notification.
   */
  public String getStatus() {
    return status;
  }

  /**
   * @return Returns text of the Notification.
   */
  public String getText() {
    return text;
  }

  /**
   * @return Returns title of the Notification.
   */
  public String getTitle() {
    return title;
  }

  /**
   * @return Returns type of the Notification, can be one of types in {@link NotificationType}
   */
  public String getType() {
    return type;
  }

  @Override
  public String toString() {
    // The output begins with "{," because the first field is also prefixed by a comma separator.
    return "Notification{" +
        ", _id='" + id + '\'' +
        ", _actionButtons=" + actionButtons +
        ", _status='" + status + '\'' +
        ", _type='" + type + '\'' +
        ", _createdAt=" + MediaLoader.formatTimestamp(createdAt) +
        ", _title='" + title + '\'' +
        ", _text='" + text + '\'' +
        ", _action=" + action +
        ", _attachment=" + mediaAttachment +
        ", _sender=" + sender +
        ", _customization=" + customization +
        '}';
  }

  /**
   * @return Returns true if the notification was marked to be read.
   */
  public boolean wasRead() {
    // Only the exact status "read" counts; null or any other status yields false.
    return "read".equals(status);
  }
}

package im.getsocial.sdk.notifications;

import im.getsocial.sdk.communities.UserIdList;
import im.getsocial.sdk.json.serializer.Key;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Defines recipients of a notification.
 */

public class SendNotificationTarget {

  public static SendNotificationTarget create() {
    // Starts with an empty user id list and an empty, mutable placeholder list.
    return new SendNotificationTarget(UserIdList.create());
  }

  /**
   * Creates SendNotificationTarget using user placeholders.
   * @param users User placeholders.
   * @return new SendNotificationTarget instance
   */
  public static SendNotificationTarget placeholders(final String... users) {
    // Placeholders are copied into the target's own list, so the varargs array is not retained.
    return create().addPlaceholders(Arrays.asList(users));
  }

  /**
   * Creates SendNotificationTarget using userIds.
   * @param userIdList list of userIds to be used for target
   * @return new SendNotificationTarget instance
   */
  public static SendNotificationTarget users(final UserIdList userIdList) {
    return new SendNotificationTarget(userIdList);
  }

  @Key("userIdList") public UserIdList userIds;
  @Key("placeholderIds") public List<String> placeholders;

  /**
   * Leaves both fields null; addPlaceholder on such an instance throws until placeholders is
   * assigned.
   */
  public SendNotificationTarget() {
  }

  public SendNotificationTarget(final UserIdList userIds) {
    this.userIds = userIds;
    // Always a fresh mutable list, so addPlaceholder works after either factory.
    placeholders = new ArrayList<>();
  }

  /**
   * Sets a user as the recipient using a placeholder, e.g.
   * <pre>
   * "{user.index}"
   * </pre>
   * @param userPlaceholder Placeholder string that identifies a user.
   * @return SendNotificationTarget instance.
   */
  public SendNotificationTarget addPlaceholder(final String userPlaceholder) {
    this.placeholders.add(userPlaceholder);
    return this;
  }

  /**
   * Sets a user as the recipient using a placeholder, e.g.
   * <pre>
   * "{user.index}"
   * </pre>
   * @param userPlaceholders A list of user placeholders.
   * @return SendNotificationTarget instance.
   */
  public SendNotificationTarget addPlaceholders(final List<String> userPlaceholders) {
    this.placeholders.addAll(userPlaceholders);
    return this;
  }

  /**
   * @return Returns list of placeholders.
   */
  public List<String> getPlaceholders() {
    return placeholders;
  }

  /**
   * @return Returns {@link UserIdList} with user ids of the recipients.
   */
  public UserIdList getUserIds() {
    return userIds;
  }

  @Override
  public String toString() {
    // The output begins with "{," and contains newlines after each field.
    return "SendNotificationTarget{" +
        ", _userIdList=" + userIds +
        "\n" +
        ", _placeholders=" + placeholders +
        "\n" +
        '}';
  }
}

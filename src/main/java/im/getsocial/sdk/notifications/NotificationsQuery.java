package im.getsocial.sdk.notifications;

import im.getsocial.sdk.json.serializer.Key;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * A query for {@link Notification notifications}.
 */

public final class NotificationsQuery {

  /**
   * Shared immutable empty list; adding to the list returned by a getter while it holds this one
   * throws.
   */
  public static final List<String> EMPTY_LIST = Collections.emptyList();

  @Key("statuses") public List<String> statuses;
  @Key("actions") public List<String> actions;
  @Key("types") public List<String> types;

  public NotificationsQuery() {
  }

  /**
   * @return Returns query that includes notifications of all statuses.
   */
  public static NotificationsQuery withAllStatuses() {
    // Calling with no statuses gives an empty status list, which stands for no status filter.
    return withStatuses();
  }

  /**
   * Creates a query filtered by notification statuses.
   * @param statuses Statuses to filter the query by.
   * @return New NotificationsQuery instance.
   */
  public static NotificationsQuery withStatuses(final String... statuses) {
    return new NotificationsQuery(statuses);
  }

  /**
   * @return Returns currently set action buttons filter.
   */
  public final List<String> getActions() {
    return actions;
  }

  /**
   * @return Returns currently set status filter.
   */
  public final List<String> getStatuses() {
    return statuses;
  }

  /**
   * @return Returns currently set type filter.
   */
  public final List<String> getTypes() {
    return types;
  }

  /**
   * Sets filter for clicked action buttons of notifications.
   * @param statuses Action button ids to filter the query by.
   * @return Modified NotificationsQuery object.
   */
  public final NotificationsQuery withActions(final String... statuses) {
    // The array is cloned so the caller's later edits do not leak in, and the list is copied again
    // in the overload.
    return withActions(Arrays.asList(statuses.clone()));
  }

  public NotificationsQuery(final String... statuses) {
    // Arrays.asList wraps the varargs array directly: fixed size, and it reflects writes to the
    // caller's array.
    this.statuses = Arrays.asList(statuses);
    this.types = EMPTY_LIST;
    this.actions = EMPTY_LIST;
  }

  /**
   * Sets filter for types of notifications.
   * @param notificationTypes A collection of types to filter the query by.
   * @return Modified NotificationsQuery object.
   */
  public final NotificationsQuery ofTypes(final String... notificationTypes) {
    return ofTypes(Arrays.asList(notificationTypes.clone()));
  }

  /**
   * Sets an empty filter for types of notifications, meaning that no types are filtered.
   * @return Modified NotificationsQuery object.
   */
  public final NotificationsQuery ofAllTypes() {
    this.types = EMPTY_LIST;
    return this;
  }

  /**
   * Sets filter for types of notifications.
   * @param notificationTypes Types to filter the query by.
   * @return Modified NotificationsQuery object.
   */
  public final NotificationsQuery ofTypes(final List<String> notificationTypes) {
    // Copied into a new mutable list so the query does not alias the caller's list; null throws.
    this.types = new ArrayList<>(notificationTypes);
    return this;
  }

  /**
   * Sets filter for clicked action buttons of notifications.
   * @param actions A collection of action button ids to filter the query by.
   * @return Modified NotificationsQuery object.
   */
  public final NotificationsQuery withActions(final List<String> actions) {
    this.actions = new ArrayList<>(actions);
    return this;
  }
}

package im.getsocial.sdk.notifications;

import im.getsocial.sdk.actions.Action;
import im.getsocial.sdk.media.MediaAttachment;
import im.getsocial.sdk.media.MediaAttachmentFactory;
import im.getsocial.sdk.notifications.internal.model.NotificationModel;

import java.util.List;
import java.util.Map;

/**
 * Content of a {@link Notification} to be sent.
 */

public final class NotificationContent {

  /**
   * The model is mutated in place by every with/add method, so one content object shares state
   * with anything holding its model.
   */
  public final NotificationModel _model;

  /**
   * A structure used to define badge value or its increase.
   */
  public static class Badge {
    /**
     * Exactly one of value and increase is set by the factories; the other stays null to tell the
     * two modes apart.
     */
    public final Integer value;
    public final Integer increase;

    public Badge(final Integer value, final Integer increase) {
      this.value = value;
      this.increase = increase;
    }

    /**
     * Creates a {@link Badge} object that sets notification badge to a provided value.
     *
     * @param badgeValue Badge value.
     * @return Instantiated object.
     */
    public static Badge setTo(final int badgeValue) {
      return new Badge(badgeValue, null);
    }

    /**
     * Creates a {@link Badge} object that increases notification badge by provided value.
     *
     * @param value Value to increase the badge by.
     * @return Instantiated object.
     */
    public static Badge increaseBy(final int value) {
      return new Badge(null, value);
    }

    public Integer getIncrease() {
      return increase;
    }

    public Integer getValue() {
      return value;
    }
  }

  public static NotificationContent notificationFromTemplate(final String templateName) {
    return new NotificationContent().withTemplateName(templateName);
  }

  public static NotificationContent notificationWithText(final String text) {
    return new NotificationContent().withText(text);
  }

  public NotificationContent() {
    this(new NotificationModel());
  }

  public NotificationContent(NotificationModel model) {
    _model = model;
  }

  /**
   * Adds placeholder and its value, that will be used during template rendering.
   *
   * @param placeholderKey Placeholder identifier.
   * @param placeholderValue Placeholder value.
   * @return Modified NotificationContent object.
   */
  public final NotificationContent addTemplatePlaceholder(String placeholderKey, String placeholderValue) {
    // A repeated key overwrites the earlier value.
    _model.placeholders.put(placeholderKey, placeholderValue);
    return this;
  }

  /**
   * Adds placeholders that will be used during template rendering.
   *
   * @param placeholders Flat map with placeholders and their values.
   * @return Modified NotificationContent object.
   */
  public final NotificationContent addTemplatePlaceholders(Map<String, String> placeholders) {
    // Merges into existing placeholders; later values win on duplicate keys, and a null map
    // throws.
    _model.placeholders.putAll(placeholders);
    return this;
  }

  /**
   * Sets {@link NotificationButton notification buttons} on the NotificationContent object.
   * @param buttons Set of buttons.
   * @return Modified NotificationContent object.
   */
  public final NotificationContent addActionButtons(List<NotificationButton> buttons) {
    // Appends rather than replaces, despite the "Sets" wording; a null list throws.
    _model.actionButtons.addAll(buttons);
    return this;
  }

  /**
   * Sets {@link NotificationButton notification button} on the NotificationContent object.
   * @param button Single button.
   * @return Modified NotificationContent object.
   */
  public final NotificationContent addActionButton(NotificationButton button) {
    _model.actionButtons.add(button);
    return this;
  }

  /**
   * Sets {@link Action} on the NotificationContent object.
   * @param action GetSocial action that should be associated with the notification.
   * @return Modified NotificationContent object.
   */
  public final NotificationContent withAction(Action action) {
    _model.action = action;
    return this;
  }

  /**
   * Sets {@link Badge} on the NotificationContent object.
   * @param badge Badge object that should be associated with the notification.
   * @return Modified NotificationContent object.
   */
  public final NotificationContent withBadge(Badge badge) {
    _model.badge = badge;
    return this;
  }

  /**
   * Sets {@link NotificationCustomization} on the NotificationContent object.
   * @param customization Object that customizes how notifications get displayed.
   * @return Modified NotificationContent object.
   */
  public final NotificationContent withCustomization(NotificationCustomization customization) {
    _model.customization = customization;
    return this;
  }

  /**
   * Sets {@link MediaAttachment} on the NotificationContent object.
   * @param mediaAttachment Media attachment (image or video).
   * @return Modified NotificationContent object.
   */
  public final NotificationContent withMediaAttachment(MediaAttachment mediaAttachment) {
    // Passing null clears the attachment because unwrap maps null to null.
    _model.mediaAttachment = MediaAttachmentFactory.unwrap(mediaAttachment);
    return this;
  }

  /**
   * Sets template name on the NotificationContent object.
   * @param templateName Name of the template that should be used for displaying notifications.
   * @return Modified NotificationContent object.
   */
  public final NotificationContent withTemplateName(String templateName) {
    _model.templateName = templateName;
    return this;
  }

  /**
   * Sets text on the NotificationContent object.
   * @param text Notification text that should be displayed when receiving the notification.
   * @return Modified NotificationContent object.
   */
  public final NotificationContent withText(String text) {
    _model.text = text;
    return this;
  }

  /**
   * Sets title on the NotificationContent object.
   * @param title Notification title that should be displayed when receiving the notification.
   * @return Modified NotificationContent object.
   */
  public final NotificationContent withTitle(String title) {
    _model.title = title;
    return this;
  }

  public final NotificationModel getModel() {
    return _model;
  }
}

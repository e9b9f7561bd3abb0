/*
 * Holds optional display settings for a notification: a background image setting and title and
 * text colors, each serialized under its own key and null until set.
 */
package im.getsocial.sdk.notifications;

import im.getsocial.sdk.json.serializer.Key;

/**
 * Customization options for {@link Notification notifications} to control look and layout.
 */
public class NotificationCustomization {
  @Key("backgroundImage") public String backgroundImage;
  @Key("titleColor") public String titleColor;
  @Key("textColor") public String textColor;

  /**
   * Only the background image is set here; both colors stay null until withTextColor or
   * withTitleColor is called on the result.
   */
  public static NotificationCustomization withBackgroundImageConfiguration(String backgroundImageConfiguration) {
    NotificationCustomization customization = new NotificationCustomization();
    customization.backgroundImage = backgroundImageConfiguration;
    return customization;
  }

  public String getBackgroundImageConfiguration() {
    return backgroundImage;
  }

  public String getTextColor() {
    return textColor;
  }

  /**
   * Changes this instance and returns it, so calls can be chained after the factory method.
   */
  public NotificationCustomization withTextColor(String textColor) {
    this.textColor = textColor;
    return this;
  }

  public String getTitleColor() {
    return titleColor;
  }

  public NotificationCustomization withTitleColor(String titleColor) {
    this.titleColor = titleColor;
    return this;
  }

  @Override
  public String toString() {
    // The background image field is printed under the label _backgroundImageConfiguration,
    // matching its getter rather than its serialized key.
    return "NotificationCustomization{" +
        "_backgroundImageConfiguration='" + backgroundImage + '\'' +
        ", _titleColor='" + titleColor + '\'' +
        ", _textColor='" + textColor + '\'' +
        '}';
  }

}

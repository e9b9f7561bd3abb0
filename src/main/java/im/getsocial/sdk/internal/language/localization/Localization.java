/*
 * Holds every user-visible SDK text for one language as public string fields, grouped by screen:
 * plural labels, the notification channel, the notification center, and the activity feed with its
 * comments. The class is abstract but declares no abstract methods, so every instance is a
 * subclass that fills the fields, and a field that no subclass assigns stays null.
 */
package im.getsocial.sdk.internal.language.localization;

/**
 * The SDK's texts in one language. LocalizationProvider hands out one instance per language code, and
 * the SDK reads the fields directly.
 */
public abstract class Localization {
    // Count labels, chosen by NumberFormatter: one, few and many (many only for Slavic languages)
    public String pluralOne;
    public String pluralFew;
    public String pluralMany;
    public String secondaryPluralOne;
    public String secondaryPluralFew;
    public String secondaryPluralMany;

    // The Android notification channel
    public String notificationChannelName;

    // The notification center
    public String headerTitle;
    public String ignoreLabel;
    public String consumeLabel;
    public String markReadLabel;
    public String markUnreadLabel;
    public String markAllReadLabel;
    public String deleteLabel;
    public String removeAllLabel;
    public String cancelLabel;
    public String pullToRefreshLabel;
    public String refreshingLabel;
    public String loadMoreLabel;
    public String loadingLabel;

    // The activity feed and comments
    public String feedTitle;
    public String placeholderTitle;
    public String placeholderMessage;
    public String errorTitle;
    public String errorMessage;
    public String deleteMessage;
    public String spamLabel;
    public String inappropriateLabel;
    public String commentHint;
    public String loadMoreComments;
}

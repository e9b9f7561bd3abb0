/*
 * Fills every inherited text field with English in the constructor, so a new instance is complete
 * with no further setup.
 */
package im.getsocial.sdk.internal.language.localization;

/**
 * The English texts, and the fallback for every language that has no texts of its own.
 */
public class EnglishLocalization extends Localization {
    /**
     * Public and argument-free, which languageFor's newInstance call and the fallback field both
     * rely on.
     */
    public EnglishLocalization() {
        // There are three plural slots, but English has only one plural form, so few and many hold
        // the same word.
        pluralOne = "like";
        pluralFew = "likes";
        pluralMany = "likes";
        // The second plural set follows the same rule for the other counted noun.
        secondaryPluralOne = "comment";
        secondaryPluralFew = "comments";
        secondaryPluralMany = "comments";

        notificationChannelName = "Notifications";

        headerTitle = "Notifications";
        ignoreLabel = "Ignore";
        consumeLabel = "Accept";
        markReadLabel = "Mark as read";
        markUnreadLabel = "Mark as unread";
        markAllReadLabel = "Mark all as read";
        deleteLabel = "Delete";
        removeAllLabel = "Remove all";
        cancelLabel = "Cancel";
        pullToRefreshLabel = "Pull to refresh";
        refreshingLabel = "Refreshing...";
        loadMoreLabel = "Load more";
        loadingLabel = "Loading...";

        feedTitle = "Activities";
        placeholderTitle = "Nothing here yet";
        placeholderMessage = "No posts yet. Be the first to post.";
        errorTitle = "Something went wrong";
        errorMessage = "The posts could not be loaded. Try again later.";
        deleteMessage = "Delete this post?";
        spamLabel = "Spam";
        inappropriateLabel = "Inappropriate";
        commentHint = "Write a comment";
        loadMoreComments = "Load more comments";
    }
}

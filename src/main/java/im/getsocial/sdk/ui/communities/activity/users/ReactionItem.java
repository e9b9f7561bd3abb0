/*
 * Holds a user's id, display name and avatar URL as a suggestion entry, and the display name
 * doubles as the suggestion text. Equality and hash code depend only on the id, so two entries for
 * the same user with different names count as one in sets and in equals checks.
 */
package im.getsocial.sdk.ui.communities.activity.users;

import im.getsocial.sdk.communities.User;
import im.getsocial.sdk.ui.internal.suggestions.Suggestible;

public class ReactionItem implements Suggestible {
    private final String id;
    private final String displayName;
    private final String avatarUrl;

    public ReactionItem(final String id, final String displayName, final String avatarUrl) {
        this.id = id;
        this.displayName = displayName;
        this.avatarUrl = avatarUrl;
    }

    public ReactionItem(final User userDetails) {
        this(userDetails.getId(), userDetails.getDisplayName(), userDetails.getAvatarUrl());
    }

    public final String getId() {
        return id;
    }

    public final String getDisplayName() {
        return displayName;
    }

    @Override
    public final String getSuggestionText() {
        return displayName;
    }

    @Override
    public boolean equals(Object obj) {
        // The id must be non-null; otherwise equals and hashCode throw NullPointerException.
        return obj instanceof ReactionItem && ((ReactionItem) obj).id.equals(id);
    }

    public final String getAvatarUrl() {
        return avatarUrl;
    }

    @Override
    public int hashCode() {
        // Equals the id's hash plus 527 (17 × 31), which keeps it consistent with the id-only
        // equals.
        return 17 * 31 + id.hashCode();
    }
}

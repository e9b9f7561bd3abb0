/*
 * Builds changed copies of an activity: one has the comment count reduced by one, and the other
 * has the current user's "like" toggled. Both pass every other field of the source through the
 * full GetSocialActivity constructor, and neither changes the source activity.
 */
package im.getsocial.sdk.ui.communities.activity.util;

import im.getsocial.sdk.communities.GetSocialActivity;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class ActivityUtils {

    /**
     * No lower bound is applied, so a comment count of 0 becomes -1.
     */
    public static GetSocialActivity withDecrementedComments(final GetSocialActivity activity) {
        return new GetSocialActivity(
                activity.getId(),
                activity.getText(),
                activity.getAuthor(),
                activity.getAttachments(),
                activity.getType(),
                activity.isAnnouncement(),
                activity.getCommentsCount() - 1,
                activity.getReactionsCount(),
                activity.getMyReactions(),
                activity.getViewCount(),
                activity.getProperties(),
                activity.getCreatedAt(),
                activity.getMentions(),
                activity.getButton(),
                activity.getSource(),
                activity.getStatus());
    }

    // Toggles the current user's "like" and adjusts the like count locally
    public static GetSocialActivity toggleLike(final GetSocialActivity activity) {
        // Whether a like is added or removed depends on the user's own reaction set, not on the
        // count.
        boolean addingReaction = !activity.getMyReactions().contains("like");
        // Both collections are copied, so the source activity's map and set stay unchanged.
        Map<String, Integer> reactions = new HashMap<>(activity.getReactionsCount());
        Set<String> myReactions = new HashSet<>(activity.getMyReactions());

        int direction = addingReaction ? 1 : -1;

        // A missing "like" entry counts as 0. For example, {like=3} becomes 4 when a like is
        // added, while removing a like from a map with no "like" entry stores -1.
        int likesCount = 0;
        if (reactions.containsKey("like")) {
            likesCount = reactions.get("like");
        }
        likesCount += direction;
        reactions.put("like", likesCount);

        if (addingReaction) {
            myReactions.add("like");
        } else {
            myReactions.remove("like");
        }

        // Only the reactions map and the user's reaction set differ from the source; every other
        // field, including the comment count, is passed through unchanged.
        return new GetSocialActivity(
                activity.getId(),
                activity.getText(),
                activity.getAuthor(),
                activity.getAttachments(),
                activity.getType(),
                activity.isAnnouncement(),
                activity.getCommentsCount(),
                reactions,
                myReactions,
                activity.getViewCount(),
                activity.getProperties(),
                activity.getCreatedAt(),
                activity.getMentions(),
                activity.getButton(),
                activity.getSource(),
                activity.getStatus());
    }
}

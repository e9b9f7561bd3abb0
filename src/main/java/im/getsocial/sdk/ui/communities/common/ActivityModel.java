/*
 * Wraps a GetSocialActivity for view code, forwarding most reads straight to it and deriving a few
 * values. The like count and the liked state both come from the "like" reaction key. Image and
 * video URLs come only from the first attachment, and are null when the activity has no
 * attachments.
 */
package im.getsocial.sdk.ui.communities.common;

import im.getsocial.sdk.communities.ActivityButton;
import im.getsocial.sdk.communities.GetSocialActivity;
import im.getsocial.sdk.communities.Mention;
import im.getsocial.sdk.communities.User;
import im.getsocial.sdk.media.MediaAttachment;

import java.util.List;

public class ActivityModel {

    public final GetSocialActivity activity;

    public ActivityModel(final GetSocialActivity activity) {
        this.activity = activity;
    }

    public final String getText() {
        return activity.getText();
    }

    public final int getLikeCount() {
        // Only reactions under the "like" key are counted, so other reaction kinds never affect
        // this number.
        return activity.getReactionCount("like");
    }

    public final boolean hasText() {
        return getText() != null;
    }

    public final boolean hasImage() {
        // Only the first attachment is checked, so an image on a later attachment does not make
        // this true; hasVideo works the same way through getVideoUrl2x.
        return getImageUrl2x() != null;
    }

    public final String getId() {
        return activity.getId();
    }

    public final String getVideoUrl2x() {
        final List<MediaAttachment> attachments = activity.getAttachments();
        if (attachments.isEmpty()) {
            return null;
        }
        return attachments.get(0).getVideoUrl();
    }

    public final GetSocialActivity getActivity() {
        return activity;
    }

    public final User getAuthor() {
        return activity.getAuthor();
    }

    public final int getCommentsCount() {
        return activity.getCommentsCount();
    }

    public final boolean isLiked() {
        // Checks the current user's own reactions for the same "like" key that getLikeCount
        // counts, so the two stay consistent.
        return activity.getMyReactions().contains("like");
    }

    public final String getImageUrl2x() {
        final List<MediaAttachment> attachments = activity.getAttachments();
        if (attachments.isEmpty()) {
            return null;
        }
        return attachments.get(0).getImageUrl();
    }

    public final List<Mention> getMentions() {
        return activity.getMentions();
    }

    public final ActivityButton getButton() {
        return activity.getButton();
    }

    public final boolean hasVideo() {
        return getVideoUrl2x() != null;
    }

    public final long getCreatedAt() {
        return activity.getCreatedAt();
    }

    public final boolean hasButton() {
        return activity.getButton() != null;
    }
}

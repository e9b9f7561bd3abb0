/*
 * Binds each comment row in the comments list: it paints the row's background, hides nested
 * comments, allows up to 100 text lines, and decides whether the like and more buttons show. It
 * reads the permissions, entity type and moderator flag straight from the owning CommentsScreen,
 * so setPermissions on the screen must run before any row is bound.
 */
package im.getsocial.sdk.ui.communities.comments;

import android.content.Context;

import im.getsocial.sdk.GetSocial;
import im.getsocial.sdk.communities.CommunitiesAction;
import im.getsocial.sdk.communities.CommunitiesEntityType;
import im.getsocial.sdk.communities.GetSocialActivity;
import im.getsocial.sdk.ui.communities.common.BaseCommentsAdapter;
import im.getsocial.sdk.ui.internal.theme.StyleRegistry;
import im.getsocial.sdk.ui.internal.views.ActivityContainerView;

import java.util.List;

public class CommentsAdapter extends BaseCommentsAdapter {

    /**
     * Owning screen, whose permission, entity-type and moderator fields are read on every bind.
     */
    private final CommentsScreen screen;

    public CommentsAdapter(final CommentsScreen screen, Context context, final List<GetSocialActivity> activities, final CommentsAdapterListener adapterListener) {
        super(context, activities, adapterListener);

        this.screen = screen;
    }

    @Override
    public final void onBindView(ActivityContainerView activityContainer, GetSocialActivity activity) {
        activityContainer.setBackgroundColor(StyleRegistry.getInstance().getConfig().getElements().getBackground().getPrimaryColor().getArgb());
        activityContainer.hideComments();
        activityContainer.setMaxLines(100);
        activityContainer.setLikeVisible(screen.permissions.hasPermission(CommunitiesAction.REACT));
        // In groups, only moderators get this option on their own comments.
        if (screen.entityType == CommunitiesEntityType.GROUP) {
            // Example: a non-moderator sees the button on other users' comments but not on their
            // own, while a moderator sees it on every comment.
            activityContainer.setMoreVisible(screen.moderator || !activity.getAuthor().getId().equals(GetSocial.getCurrentUser().getId()));
        } else {
            activityContainer.setMoreVisible(true);
        }
    }
}

/*
 * Binds each activity row of the community feed: every row's text is capped at three lines. The
 * like control is shown only when the owning view's permissions include the react action. The feed
 * list and listener are passed unchanged to the base comments adapter.
 */
package im.getsocial.sdk.ui.communities.activities;

import android.content.Context;

import im.getsocial.sdk.communities.CommunitiesAction;
import im.getsocial.sdk.communities.GetSocialActivity;
import im.getsocial.sdk.ui.communities.common.BaseCommentsAdapter;
import im.getsocial.sdk.ui.communities.common.BaseCommentsAdapter.CommentsAdapterListener;
import im.getsocial.sdk.ui.internal.views.ActivityContainerView;

import java.util.List;

public class ActivitiesAdapter extends BaseCommentsAdapter {

  private final CommunityActivitiesView owner;

  public ActivitiesAdapter(
      CommunityActivitiesView owner,
      Context context,
      List<GetSocialActivity> data,
      CommentsAdapterListener listener
  ) {
    super(context, data, listener);
    this.owner = owner;
  }

  @Override
  public final void onBindView(ActivityContainerView container, GetSocialActivity activity) {
    container.setMaxLines(3);
    // The permissions are read from the owner on every bind, so they must already be assigned; the
    // view notifies the adapter of data changes only after setPermissions has stored them.
    container.setLikeVisible(owner.permissions.hasPermission(CommunitiesAction.REACT));
  }
}

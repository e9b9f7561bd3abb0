package im.getsocial.sdk.ui.communities.activities;

import im.getsocial.sdk.GetSocialError;
import im.getsocial.sdk.communities.ActivityContent;
import im.getsocial.sdk.communities.CommunitiesEntityType;
import im.getsocial.sdk.communities.PostActivityTarget;
import im.getsocial.sdk.ui.communities.activity.permissions.CommunityPermissions;
import im.getsocial.sdk.ui.communities.common.Base;
import im.getsocial.sdk.ui.communities.common.BaseActivityPresenter;

/**
 * The activity feed's view and presenter.
 */
public final class ActivitiesContract {

    public abstract static class ActivitiesView extends Base.View {
        /**
         * joined is false for a group that the user is not a member of.
         */
        public abstract void setPermissions(CommunityPermissions permissions, CommunitiesEntityType type, boolean joined);

        public abstract void hidePlaceholder();

        public abstract void finishLoading();

        public abstract void showLoadError(GetSocialError error);

        public abstract void showPostError(GetSocialError error);
    }

    public abstract static class ActivitiesPresenterBase extends BaseActivityPresenter<ActivitiesView> {
        public ActivitiesPresenterBase(PostActivityTarget target) {
            super(target);
        }

        public abstract void loadPermissions();

        public abstract void loadData();

        public abstract void postActivity(ActivityContent content);
    }
}

/*
 * Opens one activity's comments screen through a chain of callbacks. show fetches the activity,
 * loadPermissions fetches the topic or group it came from, and open seeds a one-item cache and
 * hands everything to ActivityViewBuilder. A failed fetch at any step stops the chain at onError,
 * which only logs, so no screen opens. commentId must be set before show for it to reach the
 * screen.
 */
package im.getsocial.sdk.ui.communities;

import im.getsocial.sdk.Communities;
import im.getsocial.sdk.GetSocialError;
import im.getsocial.sdk.communities.CommunitiesEntity;
import im.getsocial.sdk.communities.CommunitiesEntityType;
import im.getsocial.sdk.communities.GetSocialActivity;
import im.getsocial.sdk.communities.PostActivityTarget;
import im.getsocial.sdk.internal.c.d.Logger;
import im.getsocial.sdk.internal.c.d.LoggerFactory;
import im.getsocial.sdk.ui.communities.activity.data.BaseItemStore;
import im.getsocial.sdk.ui.communities.activity.permissions.CommunityPermissions;
import im.getsocial.sdk.ui.communities.activity.permissions.SettingsPermission;
import im.getsocial.sdk.ui.communities.comments.ActivityViewBuilder;

import java.util.Collections;

/**
 * One activity's comments screen, opened by the activity's id: the activity is fetched first, then its
 * comments screen opens with the permissions of the topic or group that holds it.
 */
public final class ActivityDetailsViewBuilder {
    public static final Logger logger = LoggerFactory.getLogger(ActivityDetailsViewBuilder.class);
    public final String activityId;
    /**
     * Null unless set; it is passed on as the comments screen's extra.
     */
    public String commentId;

    public static ActivityDetailsViewBuilder create(String activityId) {
        return new ActivityDetailsViewBuilder(activityId);
    }

    public ActivityDetailsViewBuilder(String activityId) {
        this.activityId = activityId;
    }

    /**
     * The comment to scroll to, or null. Returns this so the call can be chained.
     */
    public ActivityDetailsViewBuilder setCommentId(String commentId) {
        this.commentId = commentId;
        return this;
    }

    public void show() {
        // Asynchronous: returns before anything opens.
        Communities.getActivity(activityId, this::loadPermissions, this::onError);
    }

    private void loadPermissions(final GetSocialActivity activity) {
        // The source decides where new comments post and which permissions apply.
        final CommunitiesEntity source = activity.getSource();
        // Topic: the topic's settings become the permissions, and posting is allowed. Group: the
        // group's settings apply, and posting needs a membership. No source, or any other type:
        // the timeline with ALLOW_INTERACT, and posting is allowed.
        if (source != null && source.type == CommunitiesEntityType.TOPIC) {
            Communities.getTopic(source.id, topic -> open(activity, PostActivityTarget.topic(source.id), new SettingsPermission(topic.getSettings()), true), this::onError);
        } else if (source != null && source.type == CommunitiesEntityType.GROUP) {
            // A null membership gives canPost false, so a user who has not joined the group can
            // read but not post.
            Communities.getGroup(source.id, group -> open(activity, PostActivityTarget.group(source.id), new SettingsPermission(group.getSettings()), group.getMembership() != null), this::onError);
        } else {
            open(activity, PostActivityTarget.timeline(), CommunityPermissions.ALLOW_INTERACT, true);
        }
    }

    private void open(GetSocialActivity activity, PostActivityTarget target, CommunityPermissions permissions, boolean canPost) {
        // The comments screen takes an item store; this one keys each activity by its id.
        final BaseItemStore<String, GetSocialActivity> cache = new BaseItemStore<String, GetSocialActivity>() {
            @Override
            public String getKey(final GetSocialActivity item) {
                return item.getId();
            }
        };
        // Holds just this activity, and is built anew on every show.
        cache.addItems(Collections.singletonList(activity));
        // commentId rides along as the extra; it is null when never set.
        ActivityViewBuilder.create(target, activity, cache, permissions, target.type(), canPost).withExtra(commentId).show();
    }

    private void onError(GetSocialError error) {
        // The message names the activity id, so each log line tells which open failed.
        logger.warn("Can not open activity %s: %s", activityId, error.getMessage());
    }
}

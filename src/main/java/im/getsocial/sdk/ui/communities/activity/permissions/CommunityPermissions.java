/*
 * Decides whether a communities action may be performed: ALLOW_ALL accepts every action, and
 * ALLOW_INTERACT accepts only COMMENT and REACT.
 */
package im.getsocial.sdk.ui.communities.activity.permissions;

import im.getsocial.sdk.communities.CommunitiesAction;

public interface CommunityPermissions {

    CommunityPermissions ALLOW_ALL = action -> true;

    CommunityPermissions ALLOW_INTERACT = action -> action == CommunitiesAction.COMMENT || action == CommunitiesAction.REACT;

    boolean hasPermission(CommunitiesAction action);

}

/*
 * Answers permission checks by asking the wrapped communities entity, so the result follows
 * whatever that entity reports as allowed for the action.
 */
package im.getsocial.sdk.ui.communities.activity.permissions;

import im.getsocial.sdk.communities.CommunitiesAction;
import im.getsocial.sdk.communities.CommunitiesEntity;

public class EntityPermission implements CommunityPermissions {

    private final CommunitiesEntity entity;

    public EntityPermission(final CommunitiesEntity entity) {
        this.entity = entity;
    }

    @Override
    public boolean hasPermission(final CommunitiesAction action) {
        return entity.isActionAllowed(action);
    }
}

/*
 * Same shape as the reaction-creating request: app id, reaction string and an EntityId target,
 * printed field by field.
 */
package im.getsocial.sdk.internal.api.hades;

import im.getsocial.sdk.internal.entity.EntityId;

/**
 * Removes the current user's reaction from an activity.
 */
public final class DeleteReactionRequest {
    public String appId;
    public String reaction;
    public EntityId target;

    @Override
    public String toString() {
        return "DeleteReactionRequest{appId=" + appId + ", reaction=" + reaction + ", target=" + target + "}";
    }
}

/*
 * The target is an EntityId rather than a plain activity id string; the reaction is a free string
 * that is not checked here.
 */
package im.getsocial.sdk.internal.api.hades;

import im.getsocial.sdk.internal.entity.EntityId;

/**
 * Adds the current user's reaction to an activity.
 */
public final class CreateReactionRequest {
    public String appId;
    public String reaction;
    public EntityId target;

    @Override
    public String toString() {
        return "CreateReactionRequest{appId=" + appId + ", reaction=" + reaction + ", target=" + target + "}";
    }
}

/*
 * Pairs an author holder with a list of reaction id strings.
 */
package im.getsocial.sdk.internal.entity;

import java.util.List;

/**
 * A user's reactions to an activity.
 */
public final class InternalUserReactions {
    public InternalAuthorInfo authorInfo;
    public List<String> reactionIds;
}

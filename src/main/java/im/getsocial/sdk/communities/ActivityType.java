/*
 * String constants naming the activity types.
 */
package im.getsocial.sdk.communities;

public final class ActivityType {

    public final static String POST = "post";

    public final static String FRIEND_RELATION_CREATED = "friend_rel_created";

    public final static String COMMENT = "comment";

    public final static String CUSTOM = "custom";
}

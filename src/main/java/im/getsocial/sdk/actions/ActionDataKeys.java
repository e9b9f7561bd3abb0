/*
 * Groups the data-map key names that actions carry, one nested class per action kind, and every
 * key starts with a dollar sign. Several kinds share the same string, so $user_id and $group_id
 * read the same map entry whichever constant is used.
 */
package im.getsocial.sdk.actions;

public final class ActionDataKeys {

    public static final class OpenUrl {
        public final static String URL = "$url";
    }

    public static final class OpenProfile {
        public final static String USER_ID = "$user_id";
    }

    public static final class OpenActivity {
        public final static String ACTIVITY_ID = "$activity_id";
        public final static String COMMENT_ID = "$comment_id";
        public final static String USER_ID = "$user_id";
        public final static String GROUP_ID = "$group_id";
        public final static String TOPIC_ID = "$topic_id";
    }

    public static final class AddFriend {
        public final static String USER_ID = "$user_id";
    }

    public static final class ClaimPromoCode {
        public final static String PROMO_CODE = "$promo_code";
    }

    /**
     * Read by the add_group_member branch of BuiltInActionHandler, which needs GROUP_ID plus
     * either USER_ID, or INVITATION_TOKEN together with ROLE and STATUS.
     */
    public static final class AddGroupMember {
        public final static String GROUP_ID = "$group_id";
        public final static String USER_ID = "$user_id";
        public final static String INVITATION_TOKEN = "$invitation_token";
        public final static String ROLE = "$role";
        public final static String STATUS = "$status";
    }
}

/*
 * A User that also carries the member's Membership in a group, meaning its role, status,
 * invitation token and creation time.
 */
package im.getsocial.sdk.communities;

import im.getsocial.sdk.json.serializer.Key;

import java.util.Map;

@SuppressWarnings("UnusedDeclaration")
public class GroupMember extends User {
    @Key("membership")
    public final Membership membership;

    public GroupMember(String id, String displayName, String avatarUrl, Map<String, String> identities,
                       Map<String, String> publicProperties, boolean isFollowedByMe, Membership membership) {
        // The follow flag is passed through to User as given, while PrivateUser and
        // SuggestedFriend always pass false.
        super(id, displayName, avatarUrl, identities, publicProperties, isFollowedByMe);
        this.membership = membership;
    }

    /**
     * Group member membership
     *
     * @return membership
     */
    public Membership getMembership() {
        return membership;
    }
}

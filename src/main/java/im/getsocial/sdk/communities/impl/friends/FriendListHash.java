/*
 * Hashes a list of friend ids so the hash can be stored on the private user and compared later,
 * which lets callers skip resending a list that has not changed.
 */
package im.getsocial.sdk.communities.impl.friends;


import im.getsocial.sdk.user.FriendListRequest;
import im.getsocial.sdk.communities.CommunitiesRequestMapper;
import im.getsocial.sdk.communities.PrivateUser;
import im.getsocial.sdk.communities.PrivateUserAccessor;
import im.getsocial.sdk.communities.UserIdList;

import java.util.Collections;
import im.getsocial.sdk.communities.hashing.IdListHasher;

public final class FriendListHash
{
    public static FriendListRequest createRequest(UserIdList userIdList)
    {
        String hash = IdListHasher.hash(CommunitiesRequestMapper.getFullUserIds(userIdList));
        FriendListRequest request = new FriendListRequest();
        // The request carries only the hash as a private property, so the user update touches
        // nothing else.
        request.privateProperties = Collections.singletonMap(PrivateUserAccessor.FRIEND_LIST_HASH, hash);
        return request;
    }

    public static boolean isChanged(UserIdList userIdList, PrivateUser user)
    {
        String userHash = PrivateUserAccessor.getFriendListHash(user);
        String friendListHash = IdListHasher.hash(CommunitiesRequestMapper.getFullUserIds(userIdList));

        // The comparison ignores case; when the user has no stored hash, equalsIgnoreCase(null)
        // returns false, so the list counts as changed.
        return !friendListHash.equalsIgnoreCase(userHash);
    }
}

/*
 * Replaces the current user's friend list. setFriends needs a current user and compares the list's
 * hash with the one stored on that user, returning early when they match. Otherwise the task sends
 * the list and, when that succeeds, stores the new hash on the user and caches the returned user.
 */
package im.getsocial.sdk.communities.impl.tasks;

import im.getsocial.sdk.Callback;
import im.getsocial.sdk.FailureCallback;
import im.getsocial.sdk.GetSocialError;
import im.getsocial.sdk.usercache.UserStateService;
import im.getsocial.sdk.communities.CurrentUser;
import im.getsocial.sdk.communities.PrivateUser;
import im.getsocial.sdk.communities.UserIdList;
import im.getsocial.sdk.communities.impl.friends.FriendListHash;
import im.getsocial.sdk.internal.PendingResult;
import im.getsocial.sdk.internal.c.bootstrap.Inject;
import im.getsocial.sdk.internal.task.BaseTask;

public class FriendsSetter extends BaseTask
{
    @Inject
    public UserStateService userStateService;

    public final void setFriends(final UserIdList userIdList, Callback<Integer> successCallback, FailureCallback failureCallback)
    {
        final CurrentUser currentUser = userStateService.getCurrentUser();
        if (currentUser == null)
        {
            // Fails at once on the caller's thread and runs no task.
            failureCallback.onFailure(new GetSocialError(205, "Can not call setFriends before SDK is initialized"));
            return;
        }

        // Nothing to send when the stored hash already matches the given list
        if (!FriendListHash.isChanged(userIdList, currentUser))
        {
            // Reports the list size as the count without a storage call, so a list of 3 ids gives
            // 3.
            successCallback.onSuccess(userIdList.getUserIds().size());
            return;
        }

        execute(() -> updateFriends(userIdList), successCallback, failureCallback);
    }

    private PendingResult updateFriends(final UserIdList userIdList)
    {
        PendingResult<Integer> friendsSetPendingResult = getStorage().setFriends(userIdList);

        if (friendsSetPendingResult.isSuccess())
        {
            // The hash is saved only after the set call succeeds, so a failed set keeps the old
            // hash and the next call with the same list sends again.
            PendingResult<PrivateUser> privateUserPendingResult = getStorage().updateUser(FriendListHash.createRequest(userIdList));
            privateUserPendingResult.consume(userStateService::setCurrentUser);
        }

        // The result of the set call is returned whatever happened to the user update.
        return friendsSetPendingResult;
    }
}

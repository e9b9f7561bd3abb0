/*
 * Runs the storage membership check for a group id and a list of user ids as a task; the callback
 * gets a Map of String keys to Membership values, exactly as storage returns it.
 */
package im.getsocial.sdk.communities.impl.tasks;

import im.getsocial.sdk.Callback;
import im.getsocial.sdk.CompletionCallback;
import im.getsocial.sdk.FailureCallback;
import im.getsocial.sdk.communities.Membership;
import im.getsocial.sdk.communities.UserIdList;
import java.util.Map;
import im.getsocial.sdk.internal.task.BaseTask;

/**
 * Gives the memberships of the listed users in a group.
 */
public final class GroupMembersChecker extends BaseTask {

    public final void execute(final String groupId, final UserIdList userIds, Callback<Map<String, Membership>> callback, FailureCallback failureCallback) {
        execute(() -> getStorage().areMembers(groupId, userIds), callback, failureCallback);
    }
}

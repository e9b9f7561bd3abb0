/*
 * Runs storage's getReferredUsersV2 for one page query as a BaseTask, handing the page of
 * ReferralUser to onSuccess or the error to onFailure.
 */
package im.getsocial.sdk.invites.sending;

import im.getsocial.sdk.Callback;
import im.getsocial.sdk.FailureCallback;
import im.getsocial.sdk.common.PagingQuery;
import im.getsocial.sdk.common.PagingResult;
import im.getsocial.sdk.internal.task.BaseTask;
import im.getsocial.sdk.invites.ReferralUser;
import im.getsocial.sdk.invites.ReferralUsersQuery;

/**
 * Gives the users whom the current user referred.
 */
public final class ReferredUsersFetcher extends BaseTask {

    public void execute(PagingQuery<ReferralUsersQuery> query, Callback<PagingResult<ReferralUser>> onSuccess,
                        FailureCallback onFailure) {
        execute(() -> getStorage().getReferredUsersV2(query), onSuccess, onFailure);
    }
}

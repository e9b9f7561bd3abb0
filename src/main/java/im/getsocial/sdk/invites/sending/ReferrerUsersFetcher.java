/*
 * Runs storage's getReferrerUsers for one page query as a BaseTask; the page of ReferralUser goes
 * to onSuccess and any error to onFailure, the other direction from ReferredUsersFetcher.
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
 * Gives the users who referred the current user.
 */
public final class ReferrerUsersFetcher extends BaseTask {

    public void execute(PagingQuery<ReferralUsersQuery> query, Callback<PagingResult<ReferralUser>> onSuccess,
                        FailureCallback onFailure) {
        execute(() -> getStorage().getReferrerUsers(query), onSuccess, onFailure);
    }
}

/*
 * Posts activity content keyed by an external id. execute runs the work as a task,
 * AttachmentUploader first uploads the content's attachments and then calls back into
 * createActivity, and the storage result goes to callback or failureCallback.
 */
package im.getsocial.sdk.communities.impl.tasks;

import im.getsocial.sdk.Callback;
import im.getsocial.sdk.FailureCallback;
import im.getsocial.sdk.communities.ActivityContent;
import im.getsocial.sdk.communities.GetSocialActivity;
import im.getsocial.sdk.internal.PendingResult;
import im.getsocial.sdk.internal.communities.service.CommunitiesService;
import im.getsocial.sdk.internal.c.bootstrap.Inject;
import im.getsocial.sdk.internal.task.BaseTask;

public class ActivityPostController extends BaseTask
{
    @Inject
    public CommunitiesService communitiesService;

    public final void postActivity(final ActivityContent content, final String externalId, Callback<GetSocialActivity> callback, FailureCallback failureCallback)
    {
        execute(() -> uploadAndPost(content, externalId), callback, failureCallback);
    }

    private PendingResult uploadAndPost(final ActivityContent content, final String externalId)
    {
        // The supplier delays the storage call until the uploader has waited for all attachment
        // uploads.
        return new AttachmentUploader().upload(content, () -> createActivity(content, externalId));
    }

    private PendingResult createActivity(ActivityContent content, String externalId)
    {
        // Uses the storage updateActivity call with the external id and the current communities
        // context.
        return getStorage().updateActivity(content, externalId, communitiesService.getContext());
    }
}

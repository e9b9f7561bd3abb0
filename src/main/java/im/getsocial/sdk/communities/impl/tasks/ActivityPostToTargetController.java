/*
 * Posts activity content to a given target. execute runs the work as a task, AttachmentUploader
 * uploads the content's attachments before calling back into createActivity, and the storage
 * result reaches callback or failureCallback.
 */
package im.getsocial.sdk.communities.impl.tasks;

import im.getsocial.sdk.Callback;
import im.getsocial.sdk.FailureCallback;
import im.getsocial.sdk.communities.ActivityContent;
import im.getsocial.sdk.communities.GetSocialActivity;
import im.getsocial.sdk.communities.PostActivityTarget;
import im.getsocial.sdk.internal.PendingResult;
import im.getsocial.sdk.internal.communities.service.CommunitiesService;
import im.getsocial.sdk.internal.c.bootstrap.Inject;
import im.getsocial.sdk.internal.task.BaseTask;

public class ActivityPostToTargetController extends BaseTask
{
    @Inject
    public CommunitiesService communitiesService;

    public final void postActivity(final ActivityContent content, final PostActivityTarget target, Callback<GetSocialActivity> callback, FailureCallback failureCallback)
    {
        execute(() -> uploadAndPost(content, target), callback, failureCallback);
    }

    private PendingResult uploadAndPost(final ActivityContent content, final PostActivityTarget target)
    {
        // The storage call is wrapped in a supplier so it starts only after the uploader has
        // waited for every attachment upload.
        return new AttachmentUploader().upload(content, () -> createActivity(content, target));
    }

    private PendingResult createActivity(ActivityContent content, PostActivityTarget target)
    {
        // Sends content and target together with the current communities context.
        return getStorage().createActivity(content, target, communitiesService.getContext());
    }
}

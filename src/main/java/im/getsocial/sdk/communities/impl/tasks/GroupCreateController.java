/*
 * Creates a group. Inside the task the avatar attachment is uploaded first, then the group content
 * goes to storage with the current communities context, and the result reaches callback or
 * failureCallback.
 */
package im.getsocial.sdk.communities.impl.tasks;

import im.getsocial.sdk.Callback;
import im.getsocial.sdk.FailureCallback;
import im.getsocial.sdk.communities.Group;
import im.getsocial.sdk.communities.GroupContent;
import im.getsocial.sdk.internal.PendingResult;
import im.getsocial.sdk.internal.communities.service.CommunitiesService;
import im.getsocial.sdk.internal.c.bootstrap.Inject;
import im.getsocial.sdk.internal.task.BaseTask;
import im.getsocial.sdk.internal.media.types.MediaUploadType;
import im.getsocial.sdk.internal.media.upload.MediaUploader;
import im.getsocial.sdk.media.MediaAttachment;

public class GroupCreateController extends BaseTask
{
    @Inject
    public CommunitiesService communitiesService;

    public final void createGroup(final GroupContent content, Callback<Group> callback, FailureCallback failureCallback)
    {
        execute(() -> submitGroup(content), callback, failureCallback);
    }

    private PendingResult submitGroup(GroupContent content)
    {
        MediaAttachment attachment = content.getAvatar();
        // The upload is called before the storage call and uses the ACTIVITY_FEED upload type.
        MediaUploader.upload(attachment, MediaUploadType.ACTIVITY_FEED);

        return getStorage().createGroup(content, communitiesService.getContext());
    }
}

package im.getsocial.sdk.communities.impl.tasks;

import im.getsocial.sdk.communities.ActivityContent;
import im.getsocial.sdk.communities.GetSocialActivity;
import im.getsocial.sdk.internal.PendingResult;
import im.getsocial.sdk.internal.ResultSupplier;
import im.getsocial.sdk.internal.task.BaseTask;
import im.getsocial.sdk.internal.media.types.MediaUploadType;
import im.getsocial.sdk.internal.media.upload.MediaUploader;
import im.getsocial.sdk.media.MediaAttachment;

import java.util.concurrent.CountDownLatch;

/**
 * Uploads an activity's attachments in parallel and blocks the calling thread until every upload
 * has finished.
 */
public class AttachmentUploader extends BaseTask
{
    public final PendingResult<GetSocialActivity> upload(final ActivityContent content, final ResultSupplier<PendingResult<GetSocialActivity>> supplier)
    {
        // Upload every attachment in the background and wait until all are done
        final CountDownLatch latch = new CountDownLatch(content.getAttachments().size());
        for (MediaAttachment attachment : content.getAttachments())
        {
            // The latch is counted down only after the upload call ends, so await cannot pass
            // before every upload has run.
            runAsync(() -> {
                try
                {
                    MediaUploader.upload(attachment, MediaUploadType.ACTIVITY_FEED);
                }
                finally
                {
                    latch.countDown();
                }
            });
        }

        try
        {
            // With no attachments the latch starts at zero and await returns at once.
            latch.await();
        }
        catch (InterruptedException ignored)
        {
        }

        // The supplier runs only after the wait ends, so the post request is built after the
        // uploads.
        return supplier.call();
    }
}

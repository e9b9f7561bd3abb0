/*
 * Task that validates its inputs, uploads the model's media attachment when there is one, and then
 * sends the target and model through the task's storage, reporting to the given callbacks.
 */
package im.getsocial.sdk.notifications.usecases;

import im.getsocial.sdk.CompletionCallback;
import im.getsocial.sdk.FailureCallback;
import im.getsocial.sdk.internal.media.types.MediaUploadType;
import im.getsocial.sdk.internal.media.upload.MediaUploader;
import im.getsocial.sdk.internal.task.BaseTask;
import im.getsocial.sdk.media.MediaAttachmentFactory;
import im.getsocial.sdk.notifications.SendNotificationTarget;
import im.getsocial.sdk.notifications.internal.model.NotificationModel;

import app.validation.Checks;

/**
 * Sends a notification from the current user to the target users.
 */
public final class NotificationSender extends BaseTask {
    public final void send(final SendNotificationTarget target, final NotificationModel model,
                           CompletionCallback callback, FailureCallback failureCallback) {
        // The first step checks that neither target nor model is null, naming each one for the
        // error, before the second step reads the model.
        execute(() -> Checks.validateAll(Checks.notNullSupplier(target, "SendNotificationTarget"),
                        Checks.notNullSupplier(model, "NotificationContent")),
                () -> {
                    // A model without media goes straight to sending.
                    if (model.mediaAttachment != null) {
                        MediaUploader.upload(MediaAttachmentFactory.wrap(model.mediaAttachment), MediaUploadType.ACTIVITY_FEED);
                    }
                    return getStorage().sendNotification(target, model);
                }, callback, failureCallback);
    }
}

/*
 * Updates the current user's details as a task. execute gets a validation step and an update step.
 * The update uploads the avatar, sends the request through the task's storage and stores the
 * returned user as the cached current user. The outcome goes to the completion or failure callback
 * the caller passes.
 */
package im.getsocial.sdk.useractions;

import app.validation.Checks;
import im.getsocial.sdk.CompletionCallback;
import im.getsocial.sdk.FailureCallback;
import im.getsocial.sdk.communities.CurrentUser;
import im.getsocial.sdk.internal.VoidResult;
import im.getsocial.sdk.internal.c.bootstrap.Inject;
import im.getsocial.sdk.internal.task.BaseTask;
import im.getsocial.sdk.internal.media.types.MediaUploadType;
import im.getsocial.sdk.internal.media.types.UploadedMedia;
import im.getsocial.sdk.internal.media.upload.MediaUploadBuilder;
import im.getsocial.sdk.user.internal.checks.UserRequestMapper;
import im.getsocial.sdk.user.FriendListRequest;
import im.getsocial.sdk.usercache.UserStateService;

public final class UserDetailsUpdater extends BaseTask {

    @Inject
    public UserStateService userState;

    public final void updateUser(final CurrentUser currentUser,
                                 final FriendListRequest request,
                                 final CompletionCallback callback,
                                 final FailureCallback failureCallback) {

        // The request and the current user are checked together before any upload or update is
        // attempted.
        execute(
                () -> validate(request, currentUser),
                () -> performUpdate(request),
                callback,
                failureCallback
        );
    }

    /**
     * Both checks go to Checks.validateAll, one for the request and one for the current user.
     */
    private VoidResult validate(final FriendListRequest request, final CurrentUser currentUser) {
        // The request check rejects only a null request; its fields, avatar included, go unchecked
        // here.
        return Checks.validateAll(
                UserRequestMapper.validateUpdate(request),
                userCheck(currentUser)
        );
    }

    /**
     * The upload's result is used directly, so the upload has finished before the update request
     * is built.
     */
    private VoidResult performUpdate(final FriendListRequest request) {
        // Upload the avatar first so that the update carries its URL
        final UploadedMedia uploadedAvatar = new MediaUploadBuilder().upload(request.getAvatar(), MediaUploadType.USER_AVATAR);
        // This changes the caller's request. When the upload returns null, the request keeps
        // whatever avatarUrl it already had.
        if (uploadedAvatar != null) {
            request.avatarUrl = uploadedAvatar.getUrl();
        }


        // The user returned by the server replaces the cached current user.
        return getStorage().updateUser(request).
                consume(userState::setCurrentUser);
    }
}

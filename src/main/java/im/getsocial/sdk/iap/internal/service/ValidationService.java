/*
 * Offers a static entry point that builds a task instance and runs the payload through that
 * instance's storage. The ValidationResponse or the failure reaches the given callbacks.
 */
package im.getsocial.sdk.iap.internal.service;

import im.getsocial.sdk.Callback;
import im.getsocial.sdk.FailureCallback;
import im.getsocial.sdk.iap.internal.model.ValidationResponse;
import im.getsocial.sdk.iap.model.ValidationPayload;
import im.getsocial.sdk.internal.task.BaseTask;

/**
 * Validates raw store purchases on the server (UserStorage.validateIAP).
 */
public final class ValidationService extends BaseTask {

    public static void validate(final ValidationPayload payload, final Callback<ValidationResponse> onSuccess,
                                final FailureCallback onFailure) {
        // A fresh instance per call means concurrent validations share no task object; the lambda
        // captures it to reach getStorage when it runs.
        final ValidationService service = new ValidationService();
        service.execute(() -> service.getStorage().validateIAP(payload), onSuccess, onFailure);
    }
}

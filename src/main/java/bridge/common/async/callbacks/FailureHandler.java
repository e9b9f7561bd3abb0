/*
 * Adapts the SDK's FailureCallback to a string callback, so a wrapper can pass failures on as JSON
 * text.
 */
package bridge.common.async.callbacks;

import im.getsocial.sdk.Callback;
import im.getsocial.sdk.FailureCallback;
import im.getsocial.sdk.GetSocialError;
import im.getsocial.sdk.json.GetSocialJson;

/**
 * Hands an SDK failure to a wrapper's error callback, as the error's JSON.
 */
public final class FailureHandler implements FailureCallback {
    public final Callback<String> onError;

    public FailureHandler(Callback<String> onError) {
        this.onError = onError;
    }

    @Override
    public void onFailure(GetSocialError error) {
        // All the work, turning the error into JSON and calling onError, is left to reportError.
        GetSocialJson.reportError(onError, error);
    }
}

/*
 * Holds a single static FailureCallback whose onFailure body is empty, so any GetSocialError
 * passed in is dropped.
 */
package app.community.viewmodels;

import im.getsocial.sdk.FailureCallback;
import im.getsocial.sdk.GetSocialError;

public final class NoOpFailureHandler implements FailureCallback {
    public static final NoOpFailureHandler INSTANCE = new NoOpFailureHandler();
    private NoOpFailureHandler() {
    }

    @Override
    public final void onFailure(GetSocialError error) {
    }

}

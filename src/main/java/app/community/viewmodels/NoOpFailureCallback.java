/*
 * Supplies one shared FailureCallback that discards every error; the private constructor keeps
 * INSTANCE the only instance.
 */
package app.community.viewmodels;

import im.getsocial.sdk.FailureCallback;
import im.getsocial.sdk.GetSocialError;

public final class NoOpFailureCallback implements FailureCallback {
    public static final NoOpFailureCallback INSTANCE = new NoOpFailureCallback();

    private NoOpFailureCallback()
    {
    }

    @Override
    public final void onFailure(GetSocialError error){
    }
}

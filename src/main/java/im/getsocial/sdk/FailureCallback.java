/*
 * Error half of the callback pair, receiving a GetSocialError on failure.
 */
package im.getsocial.sdk;

/**
 * Receives the error of a failed operation.
 */
public interface FailureCallback {
    void onFailure(GetSocialError error);
}

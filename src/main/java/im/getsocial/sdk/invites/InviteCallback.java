/*
 * Callback through which a channel plugin reports one of three outcomes of its interface.
 */
package im.getsocial.sdk.invites;

/**
 * How an invite channel's interface ended: sent, cancelled by the user, or failed.
 */
public interface InviteCallback {
    void onComplete();

    void onCancel();

    void onError(Throwable throwable);
}

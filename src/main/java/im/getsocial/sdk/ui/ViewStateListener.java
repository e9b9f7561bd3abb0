/*
 * Two callbacks for the SDK window: one as it opens, one as it closes.
 */
package im.getsocial.sdk.ui;

/**
 * Told when the SDK's window opens and when it closes.
 */
public interface ViewStateListener {
    void onOpen();

    void onClose();
}

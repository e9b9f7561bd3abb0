/*
 * Callback that receives the device push token as a string.
 */
package im.getsocial.sdk.notifications;

/**
 * Notified with the push token of this device once it is known.
 */
public interface OnTokenReceivedListener {
    void onTokenReceived(String deviceToken);
}

/*
 * One boolean query; ConnectivityStatus answers it from the system.
 */
package im.getsocial.sdk.internal.core.network;

/**
 * Tells whether the device is online.
 */
public interface NetworkStateProvider {
    boolean isConnected();
}

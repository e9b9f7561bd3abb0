/*
 * Asks the system ConnectivityManager for the active network on each call; isConnected is the same
 * check as isOnline.
 */
package im.getsocial.sdk.internal.core.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import im.getsocial.sdk.internal.c.bootstrap.Inject;

/**
 * Tells whether the device has a network connection.
 */
public class ConnectivityStatus implements NetworkStateProvider {
    public final Context context;

    @Inject
    public ConnectivityStatus(Context context) {
        this.context = context;
    }

    public boolean isOnline() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            // No connectivity service means the device is treated as offline.
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        // No active network, or one not yet connected, counts as offline.
        return info != null && info.isConnected();
    }

    @Override
    public boolean isConnected() {
        return isOnline();
    }
}

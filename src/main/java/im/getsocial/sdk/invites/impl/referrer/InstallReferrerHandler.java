/*
 * Bridges install referrer state callbacks to subclasses: finished setup goes to onSetupFinished
 * with its response code; a disconnect is only logged, with no reconnect.
 */
package im.getsocial.sdk.invites.impl.referrer;

import com.android.installreferrer.api.InstallReferrerStateListener;

import im.getsocial.sdk.internal.c.d.Logger;
import im.getsocial.sdk.internal.c.d.LoggerFactory;

public abstract class InstallReferrerHandler implements InstallReferrerStateListener {
    public static final Logger logger = LoggerFactory.getLogger(InstallReferrerHandler.class);

    @Override
    public void onInstallReferrerSetupFinished(final int responseCode) {
        // The response code passes through unchanged; subclasses interpret it.
        onSetupFinished(responseCode);
    }

    @Override
    public void onInstallReferrerServiceDisconnected() {
        logger.debug("Install referrer disconnected");
    }

    public abstract void onSetupFinished(int responseCode);
}

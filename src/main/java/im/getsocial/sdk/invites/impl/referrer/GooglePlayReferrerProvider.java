/*
 * Reads the install referrer from Google Play through the InstallReferrerClient library and hands
 * it to a ReferrerListener as a map keyed by ReferrerKeys. fetch opens a connection, and when
 * setup finishes the details are read only on an OK response. The listener gets one call for each
 * finished setup: the map, or null when the response was not OK or reading failed.
 */
package im.getsocial.sdk.invites.impl.referrer;

import android.content.Context;
import android.os.RemoteException;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.ReferrerDetails;

import im.getsocial.sdk.internal.c.bootstrap.Inject;
import im.getsocial.sdk.internal.core.ReferrerProvider;
import im.getsocial.sdk.invites.channel.ReferrerKeys;

import java.util.HashMap;
import java.util.Map;

/**
 * The Google Play install referrer: the link that the app was installed through, with its click and
 * install times.
 */
public final class GooglePlayReferrerProvider implements ReferrerProvider {
    public final Context context;

    @Inject
    public GooglePlayReferrerProvider(Context context) {
        this.context = context;
    }

    @Override
    public void fetch(final ReferrerListener listener) {
        final InstallReferrerClient client = InstallReferrerClient.newBuilder(context).build();
        client.startConnection(new InstallReferrerHandler() {
            @Override
            public void onSetupFinished(int responseCode) {
                Map<String, Object> referrer = null;
                // Any other response code, such as the service being unavailable, skips reading
                // and leaves referrer null.
                if (responseCode == InstallReferrerClient.InstallReferrerResponse.OK) {
                    try {
                        ReferrerDetails details = client.getInstallReferrer();
                        // The map is created only after getInstallReferrer succeeds, so a
                        // RemoteException leaves referrer null rather than an empty map.
                        referrer = new HashMap<>();
                        referrer.put(ReferrerKeys.URL, details.getInstallReferrer());
                        referrer.put(ReferrerKeys.REFERRER_CLICK_TIMESTAMP, details.getReferrerClickTimestampSeconds());
                        referrer.put(ReferrerKeys.INSTALL_BEGIN_TIMESTAMP, details.getInstallBeginTimestampSeconds());
                    } catch (RemoteException e) {
                        logger.warn("Could not read the install referrer: %s", e.getMessage());
                    }
                } else {
                    logger.debug("Install referrer not available, response: %s", responseCode);
                }
                // Closed before the listener runs, so the client is released whatever the outcome.
                client.endConnection();
                listener.onReferrerReceived(referrer);
            }
        });
    }
}

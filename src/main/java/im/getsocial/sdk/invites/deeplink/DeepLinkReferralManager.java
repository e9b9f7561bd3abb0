/*
 * Holds referral data back until a listener is set and no deep link request is in flight, then
 * hands it over once. onDeepLinkReceived either tries delivery at once for an empty link, or marks
 * deepLinkPending and asks the requester for data with the link under ReferrerKeys.URL. The
 * success and error callbacks both clear that flag and try delivery again. Delivery reads the data
 * from the store, gives it to the listener and clears the store. deliveryPending lets
 * setReferralListener repeat an attempt made before a listener existed, and reset clears it.
 */
package im.getsocial.sdk.invites.deeplink;

import im.getsocial.sdk.GetSocialError;
import im.getsocial.sdk.internal.c.bootstrap.Inject;
import im.getsocial.sdk.internal.c.d.Logger;
import im.getsocial.sdk.internal.c.d.LoggerFactory;
import im.getsocial.sdk.internal.util.Validation;
import im.getsocial.sdk.invites.ReferralData;
import im.getsocial.sdk.invites.ReferralDataListener;
import im.getsocial.sdk.invites.channel.InviteChannel2;
import im.getsocial.sdk.invites.channel.ReferrerKeys;
import im.getsocial.sdk.invites.internal.referral.ReferralDataRequester;
import im.getsocial.sdk.invites.impl.state.ReferralState;

import java.util.HashMap;
import java.util.Map;

public class DeepLinkReferralManager
{

    public final ReferralDataRequester requester;
    public final ReferralState store;

    public ReferralDataListener referralListener;

    public boolean deliveryPending = false;
    public boolean deepLinkPending = false;

    public static final Logger log = LoggerFactory.getLogger(DeepLinkReferralManager.class);

    @Inject
    public DeepLinkReferralManager(ReferralDataRequester requester, ReferralState store)
    {
        this.requester = requester;
        this.store = store;
    }

    private void onReferralDataReady()
    {
        deepLinkPending = false;
        deliverReferralData();
    }


    private void deliverReferralData()
    {
        // Set before the early return so that setReferralListener retries delivery for a listener
        // that arrives after the first attempt.
        deliveryPending = true;
        // Hold delivery while a deep link request is still in flight.
        if (deepLinkPending) {
            return;
        }
        final ReferralData referralData = store.getReferralData();
        if (referralData != null && referralListener != null) {
            this.referralListener.onReferralDataReceived(referralData);
            // Clearing the store means each stored value reaches a listener at most once, even
            // when delivery is tried again later.
            store.setReferralData(null);
        }
    }

    public final void reset()
    {
        deliveryPending = false;
    }

    public final void onDeepLinkReceived(final String deepLink)
    {
        if (Validation.isEmpty(deepLink)) {
            deliverReferralData();
        } else {
            log.debug("GetSocial deep link detected: %s", deepLink);
            deepLinkPending = true;
            final Map<String, Object> parameters = new HashMap<>();
            parameters.put(ReferrerKeys.URL, deepLink);
            requester.requestReferralData(InviteChannel2.DEEP_LINK, parameters, DeepLinkReferralManager.this::onReferralDataReady, DeepLinkReferralManager.this::onReferralError);
        }
    }

    private void onReferralError(final GetSocialError error)
    {
        log.warn("Failed to get referral data: " + error);
        this.deepLinkPending = false;
        this.deliverReferralData();
    }

    public final void setReferralListener(final ReferralDataListener referralDataListener)
    {
        this.referralListener = referralDataListener;
        if (deliveryPending) {
            deliverReferralData();
        }
    }
}

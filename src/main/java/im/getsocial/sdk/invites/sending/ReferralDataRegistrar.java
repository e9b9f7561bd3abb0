/*
 * Passes the app's referral data listener to the injected DeepLinkReferralManager; the field is
 * filled only by the EventBus.inject call in the constructor, so register needs that call to have
 * run.
 */
package im.getsocial.sdk.invites.sending;

import im.getsocial.sdk.internal.c.bootstrap.EventBus;
import im.getsocial.sdk.internal.c.bootstrap.Inject;
import im.getsocial.sdk.invites.ReferralDataListener;
import im.getsocial.sdk.invites.deeplink.DeepLinkReferralManager;

/**
 * Sets the app's listener for the referral data of app opens.
 */
public final class ReferralDataRegistrar {
    @Inject
    public DeepLinkReferralManager referralManager;

    public ReferralDataRegistrar() {
        EventBus.inject(this);
    }

    public void register(ReferralDataListener listener) {
        referralManager.setReferralListener(listener);
    }
}

/*
 * Holds one mutable flag, off by default, that PurchaseHandler reads before doing any session
 * tracking.
 */
package im.getsocial.sdk.iap.state;

import im.getsocial.sdk.internal.c.bootstrap.ReferralListener;

public class ValidationState implements ReferralListener {

    public boolean purchaseTrackingEnabled;

    public final boolean isPurchaseTrackingEnabled() {
        return purchaseTrackingEnabled;
    }

    public final void setPurchaseTrackingEnabled(boolean purchaseTrackingEnabled) {
        this.purchaseTrackingEnabled = purchaseTrackingEnabled;
    }
}

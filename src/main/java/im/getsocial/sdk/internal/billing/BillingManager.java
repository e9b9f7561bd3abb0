/*
 * Declares the store calls made for purchase tracking: reading the purchase history, filling in
 * purchase details, and release.
 */
package im.getsocial.sdk.internal.billing;

import im.getsocial.sdk.iap.PurchaseData;

import java.util.List;

/**
 * Reads the store's purchases for the purchase tracker.
 */
public interface BillingManager {
    void checkPurchaseHistory();

    /** Fills in the products' details and hands each purchase back as validated, with the checkpoint. */
    void updatePurchaseDetails(List<PurchaseData> purchases, String productType, String checkpoint);

    void release();
}

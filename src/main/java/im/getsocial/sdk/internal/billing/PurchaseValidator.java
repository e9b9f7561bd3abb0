/*
 * validatePurchases takes the raw purchase bytes, the signature and the product type;
 * onPurchaseValidated is where each validated purchase comes back with its checkpoint.
 */
package im.getsocial.sdk.internal.billing;

import im.getsocial.sdk.iap.PurchaseData;

/**
 * Sends the store's raw purchases to validation and takes back the validated ones.
 */
public interface PurchaseValidator {
    void validatePurchases(byte[] data, byte[] signature, String productType, boolean trackAll);

    void onPurchaseValidated(PurchaseData purchase, String productType, String checkpoint);
}

/*
 * Pairs the checkpoint string with the validated purchases; both fields are final and set once by
 * the constructor, and the list is kept as passed in, not copied.
 */
package im.getsocial.sdk.iap.internal.model;

import im.getsocial.sdk.iap.PurchaseData;

import java.util.List;

/**
 * A purchase validation's result: the checkpoint to send next time and the validated purchases.
 */
public final class ValidationResponse {
    public final String checkpoint;
    public final List<PurchaseData> purchases;

    public ValidationResponse(String checkpoint, List<PurchaseData> purchases) {
        this.checkpoint = checkpoint;
        this.purchases = purchases;
    }
}

/*
 * Two id strings plus a boxed Long date and result; either Long may be null.
 */
package im.getsocial.sdk.internal.api.entity;

/**
 * Wire purchase as the validation answers it.
 */
public final class PurchaseEntity {
    public String purchaseId;
    public String productId;
    public Long purchaseDate;
    public Long validationResult;
}

/*
 * Holds a status string and the list of PurchaseEntity; both are null until set.
 */
package im.getsocial.sdk.internal.api.entity;

import java.util.List;

/**
 * Wire answer of a purchase validation: the checkpoint status and the purchases.
 */
public final class PurchaseValidationEntity {
    public String status;
    public List<PurchaseEntity> purchases;
}

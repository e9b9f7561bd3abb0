/*
 * Turns server purchase-validation entities into SDK objects. mapValidation keeps the status and
 * converts each listed purchase through mapPurchase.
 */
package im.getsocial.sdk.iap.mapping;

import im.getsocial.sdk.iap.PurchaseData;
import im.getsocial.sdk.iap.internal.model.ValidationResponse;
import im.getsocial.sdk.internal.api.entity.PurchaseEntity;
import im.getsocial.sdk.internal.api.entity.PurchaseValidationEntity;
import im.getsocial.sdk.internal.util.Validation;
import im.getsocial.sdk.internal.paging.PagingHelper;

import java.util.List;
import java.util.UUID;

public final class PurchaseMapper {

    public static ValidationResponse mapValidation(final PurchaseValidationEntity request) {
        final List<PurchaseData> purchases = PagingHelper.toList(request.purchases, PurchaseMapper::mapPurchase);
        return new ValidationResponse(request.status, purchases);
    }

    public static PurchaseData mapPurchase(final PurchaseEntity item) {
        // A purchase without an id gets a random one
        final String id = Validation.isEmpty(item.purchaseId) ? UUID.randomUUID().toString() : item.purchaseId;

        // Only the id, product id, date and validation result are copied. Price, currency, title
        // and type keep their defaults (null or 0), so these objects carry validation data rather
        // than full product details.
        return new PurchaseData()
                .withPurchaseId(id)
                .withProductId(item.productId)
                .withPurchaseDate(PagingHelper.toLong(item.purchaseDate))
                .withValidationResult(PagingHelper.toLong(item.validationResult));
    }
}

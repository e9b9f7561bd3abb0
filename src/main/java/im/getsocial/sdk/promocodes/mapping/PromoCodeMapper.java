/*
 * Converts between the public promo code types and internal entities. toEntity wraps a
 * PromoCodeContent in a PromoCodeRequest, turning dates into seconds, while toPromoCode builds a
 * PromoCode from a PromoCodeEntity through the PagingHelper and CollectionHelper conversions.
 */
package im.getsocial.sdk.promocodes.mapping;

import im.getsocial.sdk.communities.User;
import im.getsocial.sdk.internal.util.CollectionHelper;
import im.getsocial.sdk.internal.paging.PagingHelper;
import im.getsocial.sdk.internal.model.entity.PromoCodeEntity;
import im.getsocial.sdk.internal.model.entity.PromoCodeRequest;
import im.getsocial.sdk.promocodes.PromoCode;
import im.getsocial.sdk.promocodes.PromoCodeContent;

import java.util.Date;
import java.util.HashMap;

public final class PromoCodeMapper {

    public static PromoCodeRequest toEntity(PromoCodeContent promoCodeContent) {
        PromoCodeEntity attributionEntity = new PromoCodeEntity();

        attributionEntity.code = promoCodeContent.getCode();
        // Copying into a new HashMap keeps later addProperty calls on the content from altering
        // the request.
        attributionEntity.properties = new HashMap<>(promoCodeContent.getProperties());
        attributionEntity.maxClaimCount = promoCodeContent.getMaxClaimCount();
        attributionEntity.startDate = toSeconds(promoCodeContent.getStartDate());
        attributionEntity.endDate = toSeconds(promoCodeContent.getEndDate());

        PromoCodeRequest getSocialEntity = new PromoCodeRequest();
        getSocialEntity.promoCode = attributionEntity;

        return getSocialEntity;
    }

    public static PromoCode toPromoCode(PromoCodeEntity attributionEntity) {
        // The creator entity becomes a User through PagingHelper.toUser, with null as its first
        // argument.
        User user = PagingHelper.toUser(null, attributionEntity.creator);

        return new PromoCode(
                attributionEntity.code,
                CollectionHelper.toNonNullMap(attributionEntity.properties),
                PagingHelper.toInt(attributionEntity.maxClaimCount),
                PagingHelper.toLong(attributionEntity.startDate),
                user,
                PagingHelper.toLong(attributionEntity.endDate),
                PagingHelper.toInt(attributionEntity.claimCount),
                PagingHelper.toBoolean(attributionEntity.enabled),
                PagingHelper.toBoolean(attributionEntity.claimable)
        );
    }

    public static Long toSeconds(Date date) {
        // Integer division drops the milliseconds: 1,700,000,000,999 ms becomes 1,700,000,000 s,
        // and -1500 ms becomes -1 s, since Java truncates toward zero.
        return date == null ? null : date.getTime() / 1000;
    }
}

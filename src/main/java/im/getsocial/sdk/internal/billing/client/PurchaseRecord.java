/*
 * Holds a purchase's signature and original JSON, copied from either a PurchaseHistoryRecord or a
 * Purchase so both are handled as one type.
 */
package im.getsocial.sdk.internal.billing.client;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryRecord;

public final class PurchaseRecord {

    /**
     * Values are stored as given, with no null check or parsing.
     */
    public PurchaseRecord(final String signature, final String json) {
        _signature = signature;
        _json = json;
    }

    public PurchaseRecord(final PurchaseHistoryRecord record) {
        this(record.getSignature(), record.getOriginalJson());
    }

    public PurchaseRecord(final Purchase record) {
        this(record.getSignature(), record.getOriginalJson());
    }

    public final String _signature;
    public final String _json;
}

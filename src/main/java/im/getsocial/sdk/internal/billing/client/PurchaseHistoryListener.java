/*
 * Converts a purchase-history response into PurchaseRecord signature/JSON pairs plus a
 * BillingStatus and passes both to onHistoryLoaded. One overload takes the library's BillingResult
 * and PurchaseHistoryRecord list, the other a raw code and Purchase list. A null list becomes an
 * empty one, so onHistoryLoaded always receives a non-null list.
 */
package im.getsocial.sdk.internal.billing.client;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.android.billingclient.api.PurchaseHistoryResponseListener;

import java.util.ArrayList;
import java.util.List;

public abstract class PurchaseHistoryListener implements PurchaseHistoryResponseListener {

	@Override
	public void onPurchaseHistoryResponse(final BillingResult billingResult, final List<PurchaseHistoryRecord> records) {
		final List<PurchaseRecord> result = new ArrayList<>();
		if (records != null) {
			for (final PurchaseHistoryRecord record : records) {
				result.add(new PurchaseRecord(record));
			}
		}
		onHistoryLoaded(new BillingStatus(billingResult), result);
	}

	/**
	 * Gives the status the reason "Error" from BillingStatus(int).
	 */
	public void onPurchaseHistoryResponse(final int code, final List<Purchase> records) {
		final List<PurchaseRecord> result = new ArrayList<>();
		if (records != null) {
			for (final Purchase record : records) {
				result.add(new PurchaseRecord(record));
			}
		}
		onHistoryLoaded(new BillingStatus(code), result);
	}

	public abstract void onHistoryLoaded(BillingStatus result, List<PurchaseRecord> history);
}

/*
 * Listens for the billing client's purchase updates and only writes the result status to the debug
 * log.
 */
package im.getsocial.sdk.internal.billing.client;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;

import im.getsocial.sdk.internal.c.d.Logger;
import im.getsocial.sdk.internal.c.d.LoggerFactory;

import java.util.List;

/**
 * Purchases made while the client is connected are only logged: the purchase history read at the next session
 * start tracks them.
 */
public final class PurchaseUpdateListener implements PurchasesUpdatedListener {
	public static final Logger logger = LoggerFactory.getLogger(PurchaseUpdateListener.class);

	@Override
	public void onPurchasesUpdated(final BillingResult result, final List<Purchase> purchases) {
		// The purchases list is never read here, so a null or empty list makes no difference and
		// nothing is tracked from this callback.
		logger.debug("Purchases updated: " + new BillingStatus(result));
	}
}

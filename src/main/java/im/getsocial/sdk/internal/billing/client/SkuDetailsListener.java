/*
 * Subclasses implement onResponse; the billing client's product details callback arrives here, has
 * its BillingResult wrapped in a BillingStatus and is passed on.
 */
package im.getsocial.sdk.internal.billing.client;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.List;

/**
 * Adapts the product details callback to onResponse with a BillingStatus.
 */
public abstract class SkuDetailsListener implements SkuDetailsResponseListener {
	@Override
	public void onSkuDetailsResponse(final BillingResult result, final List<SkuDetails> details) {
		// The details list is passed through unchanged, even when it is null.
		onResponse(new BillingStatus(result), details);
	}

	public abstract void onResponse(BillingStatus status, List<SkuDetails> details);
}

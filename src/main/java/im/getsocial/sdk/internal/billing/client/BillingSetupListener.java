/*
 * Adapts the billing library's setup callback to one abstract onSetupFinished that takes a
 * BillingStatus; an int overload reports a bare response code the same way, and a disconnect is
 * only logged.
 */
package im.getsocial.sdk.internal.billing.client;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;

import im.getsocial.sdk.internal.c.d.Logger;
import im.getsocial.sdk.internal.c.d.LoggerFactory;

public abstract class BillingSetupListener implements BillingClientStateListener {

	@Override
	public void onBillingServiceDisconnected() {
		logger.debug("Billing client disconnected");
	}

	@Override
	public void onBillingSetupFinished(final BillingResult result) {
		onSetupFinished(new BillingStatus(result));
	}

	/**
	 * Gives the status the reason "Error" from BillingStatus(int).
	 */
	public void onBillingSetupFinished(final int code) {
		onSetupFinished(new BillingStatus(code));
	}

	public abstract void onSetupFinished(BillingStatus result);

	public static final Logger logger = LoggerFactory.getLogger(BillingSetupListener.class);
}

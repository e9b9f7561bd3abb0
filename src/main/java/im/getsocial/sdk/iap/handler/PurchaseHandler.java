/*
 * Runs session tracking when purchase tracking is on. It reads the flag from the injected
 * ValidationState, then records a session on the injected tracker. When the handler was built for
 * a first app open, it also records that first open.
 */
package im.getsocial.sdk.iap.handler;

import im.getsocial.sdk.iap.state.ValidationState;
import im.getsocial.sdk.internal.core.AndroidSessionTracker;
import im.getsocial.sdk.internal.c.bootstrap.EventBus;
import im.getsocial.sdk.internal.c.bootstrap.Inject;
import im.getsocial.sdk.internal.c.d.Logger;
import im.getsocial.sdk.internal.c.d.LoggerFactory;

public class PurchaseHandler implements Runnable {
    public static final Logger logger = LoggerFactory.getLogger(PurchaseHandler.class);
    @Inject
    public ValidationState validationState;
    @Inject
    public AndroidSessionTracker sessionTracker;
    public final boolean isFirstAppOpen;

    public PurchaseHandler(boolean isFirstAppOpen) {
        EventBus.inject(this);
        this.isFirstAppOpen = isFirstAppOpen;
    }

    @Override
    public void run() {
        boolean isPurchaseTrackingEnabled = validationState.isPurchaseTrackingEnabled();

        logger.debug("PurchaseDataHandlerFunc call, _isFirstAppOpen: %s, _isPurchaseTrackingEnabled: %s", isFirstAppOpen, isPurchaseTrackingEnabled);

        // With tracking off, run only logs. The first-open event is sent only after the general
        // track call.
        if (isPurchaseTrackingEnabled) {
            sessionTracker.track();

            if (isFirstAppOpen) {
                sessionTracker.trackFirstAppOpen();
            }
        }
    }
}

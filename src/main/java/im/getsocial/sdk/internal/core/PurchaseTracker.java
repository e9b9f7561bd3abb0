/*
 * Tracks in-app purchases on session start and stop by choosing an Android billing collector and
 * sending raw purchase data for server validation. It stores a checkpoint for each product type so
 * that later validations can continue from where the previous one ended. isTrackingEnabled gates
 * each session hook on the billing permission, an available collector and the server-side tracking
 * flag. Results either update the checkpoint directly, when no purchases come back, or go to the
 * collector. onPurchaseValidated records each purchase as an analytics event and then stores the
 * checkpoint.
 */
package im.getsocial.sdk.internal.core;

import android.content.Context;
import android.content.pm.PackageManager;

import im.getsocial.sdk.iap.PurchaseData;
import im.getsocial.sdk.iap.model.ValidationPayload;
import im.getsocial.sdk.iap.internal.model.ValidationResponse;
import im.getsocial.sdk.iap.internal.service.ValidationService;
import im.getsocial.sdk.iap.state.ValidationState;
import im.getsocial.sdk.internal.analytics.AnalyticsEventTracker;
import im.getsocial.sdk.internal.billing.BillingManager;
import im.getsocial.sdk.internal.billing.BillingManager2;
import im.getsocial.sdk.internal.billing.BillingPurchaseChecker;
import im.getsocial.sdk.internal.billing.PurchaseValidator;
import im.getsocial.sdk.internal.c.bootstrap.EventBus;
import im.getsocial.sdk.internal.c.bootstrap.Inject;
import im.getsocial.sdk.internal.c.d.Logger;
import im.getsocial.sdk.internal.c.d.LoggerFactory;
import im.getsocial.sdk.internal.core.storage.LocalStorage;

import java.util.List;

public class PurchaseTracker implements AndroidSessionTracker, PurchaseValidator {
    public static final Logger logger = LoggerFactory.getLogger(PurchaseTracker.class);
    // PERMISSION_GRANTED - 1 marks the permission as not checked yet
    public static int billingPermission = PackageManager.PERMISSION_GRANTED - 1;
    @Inject
    public Context context;
    /**
     * Not injected; it is chosen lazily in isTrackingEnabled and kept once a collector is found.
     */
    public BillingManager collector;
    @Inject
    public LocalStorage localStorage;
    @Inject
    public ValidationService validationService;
    @Inject
    public ValidationState validationState;
    @Inject
    public AnalyticsEventTracker eventTracker;

    public PurchaseTracker() {
        // Fills the @Inject fields, so they are unset until this returns; collector stays null
        // until the first session hook runs.
        EventBus.inject(this);
    }

    public static boolean isBillingLibraryAvailable() {
        try {
            Class.forName("com.android.billingclient.api.BillingClient");
            return true;
        } catch (Exception e) {
            logger.debug("Failed to find Billing Client class.");
            logger.error(e);
        }
        return false;
    }

    public static boolean isBillingServiceAvailable() {
        try {
            // Catches Throwable rather than Exception, so linkage errors while loading the class
            // also count as unavailable.
            Class.forName("com.android.vending.billing.IInAppBillingService");
            return true;
        } catch (Throwable e) {
            logger.debug("Failed to find Billing Service class.");
            logger.error(e);
        }
        return false;
    }

    private boolean isTrackingEnabled() {
        // The permission lookup runs while the shared static still holds the sentinel, and its
        // result is stored for all instances.
        if (billingPermission == PackageManager.PERMISSION_GRANTED - 1) {
            billingPermission = context.checkCallingOrSelfPermission("com.android.vending.BILLING");
        }
        if (collector == null) {
            // The Billing Library is preferred over the older Billing Service; when neither loads,
            // collector stays null and both probes run again on the next call.
            if (isBillingLibraryAvailable()) {
                logger.debug("Using Billing Library to track purchases.");
                collector = new BillingManager2(this);
            } else if (isBillingServiceAvailable()) {
                logger.debug("Using Billing Service to track purchases.");
                collector = new BillingPurchaseChecker(this);
            } else {
                logger.debug("None of purchase collectors can be used.");
                collector = null;
            }
        }

        // The permission, the collector and the server flag are checked in that order, and the
        // first one that fails is logged as the reason.
        if (billingPermission == PackageManager.PERMISSION_DENIED) {
            logger.debug("Purchase tracking is disabled because PackageManager denied permission.");
            return false;
        }
        if (collector == null) {
            logger.debug("Purchase tracking is disabled because there is no available tracker");
            return false;
        }
        if (!validationState.isPurchaseTrackingEnabled()) {
            logger.debug("Purchase tracking is not enabled on Dashboard");
            return false;
        }
        return true;
    }

    @Override
    public final void onStart() {
        if (!isTrackingEnabled()) {
            return;
        }
        collector.checkPurchaseHistory();
    }

    @Override
    public final void onStop() {
        if (!isTrackingEnabled()) {
            return;
        }
        collector.release();
    }

    @Override
    public final void validatePurchases(byte[] data, byte[] signature, String productType, boolean trackAll) {
        // Any product type other than "subs", matched ignoring case, shares the in-app checkpoint:
        // "SUBS" reads last_iap_checkpoint_subscription, while "inapp" reads last_iap_checkpoint.
        String checkpointKey = ("subs".equalsIgnoreCase(productType) ? "last_iap_checkpoint_subscription" : "last_iap_checkpoint");
        String checkpoint = localStorage.getString(checkpointKey);
        ValidationPayload payload = ValidationPayload.builder()
                .source(checkpoint)
                .data(data)
                .signature(signature)
                .verified("subs".equalsIgnoreCase(productType))
                .testMode(trackAll)
                .build();
        // Runs asynchronously through callbacks. On failure it only writes a log line and the
        // checkpoint stays as it was, so the next validation sends the same checkpoint again.
        ValidationService.validate(payload,
                result -> handleValidationResult(productType, result),
                cause -> logger.debug("Could not validate raw purchases, error: " + cause.getMessage()));
    }

    private void handleValidationResult(final String productType, final ValidationResponse result) {
        List<PurchaseData> purchases = result.purchases;
        String checkpoint = result.checkpoint;
        // When nothing comes back, the new checkpoint is stored at once; otherwise storing it
        // waits until onPurchaseValidated runs.
        if (purchases.isEmpty()) {
            logger.debug("No purchase to track");
            updateCheckpoint(productType, checkpoint);
            return;
        }
        // Normalizes the type to exactly "subs" or "inapp" for the collector.
        String type = "subs".equalsIgnoreCase(productType) ? "subs" : "inapp";
        collector.updatePurchaseDetails(purchases, type, checkpoint);
    }

    private void updateCheckpoint(String productType, String checkpoint) {
        logger.debug("Updating checkpoint for product type: " + productType);
        String checkpointKey = ("subs".equalsIgnoreCase(productType) ? "last_iap_checkpoint_subscription" : "last_iap_checkpoint");
        localStorage.putString(checkpointKey, checkpoint);
    }

    @Override
    public final void onPurchaseValidated(PurchaseData purchase, String productType, String checkpoint) {
        // The event is tracked before the checkpoint moves, so if tracking throws, the checkpoint
        // is not advanced.
        eventTracker.trackAutoPurchase(purchase);
        updateCheckpoint(productType, checkpoint);
    }
}

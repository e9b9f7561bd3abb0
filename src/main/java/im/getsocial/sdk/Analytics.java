/*
 * Static entry points for custom and purchase events. Each valid call creates a throwaway
 * Analytics so EventBus can inject the tracker, then hands the event over; invalid input returns
 * false before any injection.
 */
package im.getsocial.sdk;

import im.getsocial.sdk.iap.PurchaseData;
import im.getsocial.sdk.internal.analytics.AnalyticsEventTracker;
import im.getsocial.sdk.internal.c.bootstrap.EventBus;
import im.getsocial.sdk.internal.c.bootstrap.Inject;
import im.getsocial.sdk.internal.util.Validation;

import java.util.Map;

/**
 * The app's own analytics events: custom events and purchases. Each call says whether the event was queued.
 */
public final class Analytics {
    @Inject
    public AnalyticsEventTracker tracker;

    private Analytics() {
        EventBus.inject(this);
    }

    public static boolean trackCustomEvent(String eventName, Map<String, String> eventData) {
        if (Validation.isEmpty(eventName)) {
            return false;
        }
        // True means the event went to the tracker, not that it was delivered; eventData is passed
        // on unchanged.
        new Analytics().tracker.trackEvent(eventName, eventData);
        return true;
    }

    public static boolean trackPurchaseEvent(PurchaseData purchaseData) {
        if (purchaseData == null || !purchaseData.canSend()) {
            return false;
        }
        new Analytics().tracker.trackManualPurchase(purchaseData);
        return true;
    }
}

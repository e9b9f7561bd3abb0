/*
 * Builds analytics events from SDK activity (generic events, errors, log lines, purchases, session
 * ends) and hands each to TrackAnalyticsEventUseCase, which queues it. Most public methods funnel
 * into the private trackEvent, while trackSessionEnd builds its event directly, and both paths end
 * in dispatch. Timestamps come from the injected Clock, and whether the SDK is initialized decides
 * if an event's time is marked as server time or left pending for SendAnalyticsQueueUseCase to
 * resolve at send time.
 */
package im.getsocial.sdk.internal.analytics;


import im.getsocial.sdk.GetSocialError;
import im.getsocial.sdk.iap.PurchaseData;
import im.getsocial.sdk.internal.clock.Clock;
import im.getsocial.sdk.internal.event.AnalyticsEvent;
import im.getsocial.sdk.internal.usecase.TrackAnalyticsEventUseCase;
import im.getsocial.sdk.internal.core.AppConfig;
import im.getsocial.sdk.internal.core.InitStateHolder;
import im.getsocial.sdk.internal.c.bootstrap.Inject;
import im.getsocial.sdk.internal.core.config.AppIdStore;
import im.getsocial.sdk.internal.c.b.ExceptionMapper;
import im.getsocial.sdk.internal.c.d.Logger;
import im.getsocial.sdk.internal.c.d.LoggerFactory;
import im.getsocial.sdk.internal.core.network.ConnectivityStatus;
import im.getsocial.sdk.internal.diagnostics.ErrorClassifier;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

public class AnalyticsEventTracker {

    public static final Logger logger = LoggerFactory.getLogger(AnalyticsEventTracker.class);

    public final Clock clock;
    public final ConnectivityStatus connectivityStatus;
    public final InitStateHolder initStateHolder;
    public final AppConfig appConfig;
    public final AppIdStore remoteConfig;
    /**
     * Sequence number for sdk_log events, starting at 0 and shared by all calls on this tracker;
     * only logs that pass trackLog's filters consume a number.
     */
    public final AtomicInteger logCounter = new AtomicInteger();

    @Inject
    public AnalyticsEventTracker(ConnectivityStatus connectivityStatus, Clock clock,
                                 InitStateHolder initStateHolder, AppConfig appConfig,
                                 AppIdStore remoteConfig) {
        this.connectivityStatus = connectivityStatus;
        this.clock = clock;
        this.initStateHolder = initStateHolder;
        this.appConfig = appConfig;
        this.remoteConfig = remoteConfig;
    }

    public final void trackEvent(String name, Map<String, String> params) {
        trackEvent(name, params, false);
    }

    /**
     * Same as trackEvent but sets the event's vip flag to true.
     */
    public final void trackImmediate(String name, Map<String, String> params) {
        trackEvent(name, params, true);
    }

    /**
     * Java overload resolution sends any argument statically typed as Exception to the other
     * trackError, so this one handles other Throwables; it reports only when ErrorClassifier
     * accepts the full printed stack trace.
     */
    public final void trackError(Throwable throwable) {
        StringWriter writer = new StringWriter();
        throwable.printStackTrace(new PrintWriter(writer));
        String stackTrace = writer.toString();
        if (ErrorClassifier.isReportableTrace(stackTrace)) {
            Map<String, String> params = new HashMap<String, String>();
            params.put("error_message", throwable.getMessage());
            params.put("error_source", stackTrace);
            params.put("error_key", "42");
            trackEvent("sdk_error", params, false);
        }
    }

    /**
     * Converts the exception to a GetSocialError and reports it only if classification says so;
     * the source is the cause's stack trace, or an empty string when there is no cause, and the
     * key is the numeric error code.
     */
    public final void trackError(Exception exception) {
        GetSocialError error = ExceptionMapper.map(exception);
        ErrorClassifier.Result result = ErrorClassifier.classify(error);
        if (result.shouldReport) {
            StringWriter writer = new StringWriter();
            Exception cause = error.getCause();
            if (cause != null) {
                cause.printStackTrace(new PrintWriter(writer));
            }
            Map<String, String> params = new HashMap<>();
            params.put("error_message", error.getMessage());
            params.put("error_source", writer.toString());
            params.put("error_key", String.valueOf(error.getCode()));
            params.put("error_severity", result.severity.name());
            trackEvent("sdk_error", params, false);
        }
    }

    public final void trackLog(String message) {
        // Log lines containing any of these fragments are dropped before any other check.
        if (message.contains("trackAnalyticsEvents")
                || message.contains("Connecting to hades.")
                || (message.contains("[HADES] Connect to Hades") && message.contains("succeeded"))) {
            return;
        }

        // Before initialization every log passes; afterwards only when the remote_logs setting is
        // true, with a null settings object counting as false. Logs kept early can still be
        // dropped at send time by SendAnalyticsQueueUseCase.
        boolean isRemoteLogsEnabled = !initStateHolder.isInitialized()
                || (remoteConfig.getSettings() != null && remoteConfig.getSettings().getBoolean("remote_logs", false));
        if (!isRemoteLogsEnabled) {
            return;
        }
        Map<String, String> params = new HashMap<>(Collections.singletonMap("message", message));
        params.put("count", String.valueOf(logCounter.getAndIncrement()));
        trackEvent("sdk_log", params, false);
    }

    public final void trackAutoPurchase(PurchaseData purchaseData) {
        trackPurchase(purchaseData, "auto");
    }

    public final void trackManualPurchase(PurchaseData purchaseData) {
        trackPurchase(purchaseData, "manual");
    }

    /**
     * Uses start as the event timestamp with LOCAL_TIME, so the send step leaves its time alone,
     * and stop minus start as duration, e.g. start 5000 and stop 65000 give 60000; it skips
     * trackEvent, so no viral count is set.
     */
    public final void trackSessionEnd(long start, long stop) {
        Map<String, String> params = new HashMap<>();
        params.put("duration", String.valueOf(stop - start));
        AnalyticsEvent event = AnalyticsEvent.create("app_session_end",
                params,
                start,
                UUID.randomUUID().toString(),
                false,
                AnalyticsEvent.EventTimeType.LOCAL_TIME);
        dispatch(event);
    }

    /**
     * Uninitialized events are marked PENDING, and every event gets the current AppConfig time
     * stored via setViralCount, which SendAnalyticsQueueUseCase later subtracts from the send time
     * to shift a pending timestamp.
     */
    private void trackEvent(String name, Map<String, String> params, boolean vipRequest) {
        final String uuid = UUID.randomUUID().toString();
        final long timestamp = clock.getTime();

        final boolean timeResolved = initStateHolder.isInitialized();
        final AnalyticsEvent.EventTimeType eventTimeType = timeResolved ? AnalyticsEvent.EventTimeType.SERVER_TIME : AnalyticsEvent.EventTimeType.PENDING;

        final AnalyticsEvent event = AnalyticsEvent.create(name, params, timestamp, uuid, vipRequest, eventTimeType);

        long creationTime = appConfig.getCurrentTime();
        event.setViralCount(creationTime);

        dispatch(event);
    }

    private void trackPurchase(PurchaseData purchaseData, String source) {
        // Invalid purchases are logged and not tracked; valid ones are flattened into string
        // params, with source telling auto from manual tracking.
        if (!purchaseData.canSend()) {
            logger.warn("Purchase data is not valid, won't be send to backend: " + purchaseData);
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("product_id", purchaseData.getProductId());
        params.put("product_type", purchaseData.getProductType().toString());
        params.put("product_title", purchaseData.getProductTitle());
        params.put("price", Float.toString(purchaseData.getPrice()));
        params.put("price_currency", purchaseData.getPriceCurrency());
        params.put("purchase_date", Long.toString(purchaseData.getPurchaseDate()));
        params.put("purchase_id", purchaseData.getPurchaseId());
        params.put("source", source);
        params.put("purchase_state", Long.toString(purchaseData.getValidationResult()));
        trackEvent("inapp_purchase", params, false);
    }

    /**
     * Adds the current online state to the event's property map, then queues it through a new use
     * case instance, which gets its queue from EventBus injection.
     */
    private void dispatch(AnalyticsEvent event) {
        Map<String, String> params = event.getProperties();
        params.put("is_online", String.valueOf(connectivityStatus.isOnline()));
        TrackAnalyticsEventUseCase trackAnalyticsEventUseCase = new TrackAnalyticsEventUseCase();
        trackAnalyticsEventUseCase.execute(event);
    }
}

/*
 * Sends the queued analytics events to the backend through UserStorage. Before sending it drops
 * sdk_log events unless remote logs are enabled, resolves PENDING event times against the creation
 * time saved with each event, and saves the queue. On failure with retry enabled, timed-out
 * batches are re-added with a raised retry count, while other failures remove the batch from the
 * queue.
 */
package im.getsocial.sdk.internal.usecase;

import im.getsocial.sdk.GetSocialError;
import im.getsocial.sdk.internal.VoidResult;
import im.getsocial.sdk.internal.event.AnalyticsEvent;
import im.getsocial.sdk.internal.analytics.queue.AnalyticsQueue;
import im.getsocial.sdk.internal.core.AppConfig;
import im.getsocial.sdk.internal.core.UserStorage;
import im.getsocial.sdk.internal.c.bootstrap.EventBus;
import im.getsocial.sdk.internal.c.bootstrap.Inject;
import im.getsocial.sdk.internal.core.config.AppIdStore;
import im.getsocial.sdk.internal.c.d.Logger;
import im.getsocial.sdk.internal.c.d.LoggerFactory;
import im.getsocial.sdk.internal.task.Injectable;

import java.util.ArrayList;
import java.util.List;

public final class SendAnalyticsQueueUseCase implements Injectable {

    public static final Logger logger = LoggerFactory.getLogger(SendAnalyticsQueueUseCase.class);

    @Inject
    public AppConfig appConfig;
    @Inject
    public AnalyticsQueue analyticsQueue;
    @Inject
    public UserStorage userStorage;
    @Inject
    public AppIdStore appIdStore;

    public SendAnalyticsQueueUseCase() {
        EventBus.inject(this);
    }

    public final void sendAnalyticsQueue(boolean retryOnFailure) {
        List<AnalyticsEvent> events = analyticsQueue.getEvents();
        boolean isRemoteLogsEnabled = appIdStore.getSettings() != null
                && appIdStore.getSettings().getBoolean("remote_logs", false);
        if (!isRemoteLogsEnabled) {
            List<AnalyticsEvent> logEvents = new ArrayList<>();
            for (AnalyticsEvent event : events) {
                if ("sdk_log".equals(event.getName())) {
                    logEvents.add(event);
                }
            }
            // Removed from the list getEvents returned; a null settings object counts as disabled.
            events.removeAll(logEvents);
        }
        if (events.isEmpty()) {
            return;
        }

        for (AnalyticsEvent event : events) {
            long currentTime = appConfig.getCurrentTime();
            boolean isTimePending = event.getEventTimeType() == AnalyticsEvent.EventTimeType.PENDING;
            if (isTimePending) {
                // getViralCount holds the AppConfig time when the event was tracked; e.g. created
                // at 1000 and sent at 1250, timestamp 300 becomes 550 and is marked DEVICE_UPTIME,
                // while a non-positive difference only relabels it LOCAL_TIME.
                long diffFromCreation = currentTime - event.getViralCount();

                if (diffFromCreation > 0) {
                    event.setTimestamp(event.getTimestamp() + diffFromCreation);
                    event.setEventTimeType(AnalyticsEvent.EventTimeType.DEVICE_UPTIME);
                } else {
                    event.setEventTimeType(AnalyticsEvent.EventTimeType.LOCAL_TIME);
                }
            }
        }
        analyticsQueue.save();
        VoidResult errorOrSuccess = userStorage.trackAnalyticsEvents(appConfig, events);

        if (!errorOrSuccess.isSuccess()) {
            GetSocialError error = errorOrSuccess.getError();
            logger.warn("Failed to send analytics queue: " + error);
            if (retryOnFailure) {
                // Missing settings mean a limit of 0.
                int retryCount = appIdStore.getSettings() != null
                        ? appIdStore.getSettings().getInt("retry_count", 0) : 0;
                requeueEvents(events, error, retryCount);
            }
        }
    }

    private void requeueEvents(List<AnalyticsEvent> events,
                               GetSocialError error, int maxRetryCount) {
        // 701 is the timeout error code
        if (error.getCode() == 701) {
            logger.warn("Timeout exception, queue events again");
            for (AnalyticsEvent event : events) {
                // Events whose retry count is at or below the setting go back with the count
                // raised; with retry_count 0 an event is re-added once, and once its count reaches
                // 1 it is no longer re-added.
                if (event.getRetryCount() <= maxRetryCount) {
                    event.incrementRetryCount();
                    analyticsQueue.add(event);
                }
            }
        } else {
            // Any other error code removes the whole batch.
            analyticsQueue.remove(events);
        }
    }
}

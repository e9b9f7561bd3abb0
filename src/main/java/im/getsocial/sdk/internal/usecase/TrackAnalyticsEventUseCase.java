/*
 * Queues one analytics event into the AnalyticsQueue that EventBus injects at construction; no
 * sending happens here.
 */
package im.getsocial.sdk.internal.usecase;

import im.getsocial.sdk.internal.event.AnalyticsEvent;
import im.getsocial.sdk.internal.analytics.queue.AnalyticsQueue;
import im.getsocial.sdk.internal.c.bootstrap.EventBus;
import im.getsocial.sdk.internal.c.bootstrap.Inject;
import im.getsocial.sdk.internal.c.d.Logger;
import im.getsocial.sdk.internal.c.d.LoggerFactory;
import im.getsocial.sdk.internal.task.Injectable;

public final class TrackAnalyticsEventUseCase implements Injectable {

    public static final Logger logger = LoggerFactory.getLogger(TrackAnalyticsEventUseCase.class);

    @Inject
    public AnalyticsQueue analyticsQueue;

    public TrackAnalyticsEventUseCase() {
        EventBus.inject(this);
    }

    public final void execute(AnalyticsEvent event) {
        // Every event other than sdk_log produces a warning log line before it is queued, while
        // sdk_log events are queued silently.
        if (!"sdk_log".equals(event.getName())) {
            logger.warn("TrackAnalyticsEventUseCase.execute called, event: " + event.getName());
        }
        analyticsQueue.add(event);
    }
}

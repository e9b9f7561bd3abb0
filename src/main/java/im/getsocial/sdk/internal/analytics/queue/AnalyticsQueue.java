package im.getsocial.sdk.internal.analytics.queue;

import im.getsocial.sdk.internal.event.AnalyticsEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * Analytics events waiting to be sent.
 */
public class AnalyticsQueue {
    public final List<AnalyticsEvent> events = new ArrayList<>();

    public synchronized void add(AnalyticsEvent event) {
        events.add(event);
    }

    public synchronized List<AnalyticsEvent> drain() {
        List<AnalyticsEvent> drained = new ArrayList<>(events);
        events.clear();
        return drained;
    }

    public synchronized int size() {
        return events.size();
    }
}

/*
 * Holds analytics events in an in-memory list guarded by the instance lock; producers add events
 * one by one and a sender takes them all at once.
 */
package im.getsocial.sdk.internal.analytics.queue;

import im.getsocial.sdk.internal.event.AnalyticsEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * Analytics events waiting to be sent.
 */
public class AnalyticsQueue {
    public final List<AnalyticsEvent> events = new ArrayList<>();

    /**
     * Takes all queued events out of the queue for sending.
     */
    public synchronized List<AnalyticsEvent> getEvents() {
        return drain();
    }

    /**
     * The queue lives in memory only, so there is nothing to write.
     */
    public synchronized void save() {
    }

    public synchronized void remove(List<AnalyticsEvent> removed) {
        events.removeAll(removed);
    }

    public synchronized void add(AnalyticsEvent event) {
        events.add(event);
    }

    /**
     * Copies and then clears under one lock, so no add can slip in between; with three queued
     * events it returns three, and size() then gives 0.
     */
    public synchronized List<AnalyticsEvent> drain() {
        List<AnalyticsEvent> drained = new ArrayList<>(events);
        events.clear();
        return drained;
    }

    public synchronized int size() {
        return events.size();
    }
}

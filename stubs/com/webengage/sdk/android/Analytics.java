// Stand-in for the WebEngage SDK's Analytics (not served by any registry): records every tracked
// event and every screen navigation in memory so a test can read what was sent.
package com.webengage.sdk.android;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Analytics {
    /** One recorded event: its name and a copy of its attributes. */
    public static final class TrackedEvent {
        public final String name;
        public final Map<String, Object> attributes;

        TrackedEvent(String name, Map<String, Object> attributes) {
            this.name = name;
            this.attributes = attributes;
        }
    }

    private final List<TrackedEvent> events = new ArrayList<>();
    private final List<String> screens = new ArrayList<>();

    public void track(String eventName, Map<String, ?> attributes) {
        events.add(new TrackedEvent(eventName, attributes == null ? new HashMap<>() : new HashMap<>(attributes)));
    }

    public void screenNavigated(String screenName) {
        screens.add(screenName);
    }

    public List<TrackedEvent> getTrackedEvents() {
        return events;
    }

    public List<String> getScreens() {
        return screens;
    }
}

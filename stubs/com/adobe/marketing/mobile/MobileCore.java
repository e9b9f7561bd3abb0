// Stand-in for Adobe Mobile SDK's MobileCore (com.adobe.marketing.mobile:core is not served by any
// registry): keeps the configured app id and RECORDS every trackState / trackAction hit, with its
// context data, so a test can read what was sent. As in the SDK, calls made before
// setApplication() are logged and dropped.
package com.adobe.marketing.mobile;

import android.app.Application;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class MobileCore {
    /** One recorded hit: "state" or "action", its name and a copy of its context data. */
    public static final class Hit {
        public final String type;
        public final String name;
        public final Map<String, String> contextData;

        Hit(String type, String name, Map<String, String> contextData) {
            this.type = type;
            this.name = name;
            this.contextData = contextData;
        }
    }

    private static Application application;
    private static String appId;
    private static final List<Hit> hits = new ArrayList<>();

    private MobileCore() {
    }

    public static void setApplication(Application app) {
        application = app;
    }

    public static void configureWithAppID(String id) {
        if (application == null) {
            Log.e("MobileCore", "Failed to set Adobe App ID (Context must be set before calling SDK methods)");
        } else if (id == null || id.isEmpty()) {
            Log.d("Configuration", "Unable to configure with null or empty AppID");
        } else {
            appId = id;
        }
    }

    public static void trackState(String state, Map<String, String> contextData) {
        record("state", state, contextData);
    }

    public static void trackAction(String action, Map<String, String> contextData) {
        record("action", action, contextData);
    }

    private static void record(String type, String name, Map<String, String> contextData) {
        if (application == null) {
            Log.e("MobileCore", "Failed to track " + type + " " + name + " (Context must be set before calling SDK methods)");
            return;
        }
        // Where the SDK turns a hit into an event sent to Adobe's servers, this stub only appends
        // it to an in-memory list that is never sent or cleared, and it copies the context map,
        // with a null map stored as an empty one.
        hits.add(new Hit(type, name, contextData == null ? new HashMap<>() : new HashMap<>(contextData)));
    }

    public static String getAppId() {
        return appId;
    }

    /** The hits sent so far, oldest first. */
    public static List<Hit> getHits() {
        return hits;
    }
}

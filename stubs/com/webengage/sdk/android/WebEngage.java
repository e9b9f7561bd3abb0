// Stand-in for the WebEngage SDK's WebEngage entry point (not served by any registry): keeps the
// push registration id, records the push payloads handed to receive() and passes each one to the
// registered PushNotificationCallbacks, so a test can read what arrived.
package com.webengage.sdk.android;

import android.content.Context;
import android.os.Bundle;

import com.webengage.sdk.android.actions.render.PushNotificationData;
import com.webengage.sdk.android.callbacks.PushNotificationCallbacks;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WebEngage {
    private static final WebEngage INSTANCE = new WebEngage();
    private static final List<PushNotificationCallbacks> pushCallbacks = new ArrayList<>();

    private Context context;
    private String registrationId;
    private final User user = new User();
    private final Analytics analytics = new Analytics();
    private final List<Map<String, String>> receivedPushes = new ArrayList<>();

    public static WebEngage get() {
        return INSTANCE;
    }

    public static void engage(Context context) {
        INSTANCE.context = context.getApplicationContext();
    }

    public static void registerPushNotificationCallback(PushNotificationCallbacks callbacks) {
        pushCallbacks.add(callbacks);
    }

    public User user() {
        return user;
    }

    public Analytics analytics() {
        return analytics;
    }

    public void setRegistrationID(String id) {
        registrationId = id;
    }

    public String getRegistrationID() {
        return registrationId;
    }

    public void receive(Map<String, String> data) {
        receivedPushes.add(new HashMap<>(data));
        PushNotificationData notification = notification(data);
        // Unlike WebEngage, receive shows no notification: only onPushNotificationReceived runs,
        // each callback getting what the one before returned, and onPushNotificationShown is never
        // called.
        for (PushNotificationCallbacks callbacks : pushCallbacks) {
            notification = callbacks.onPushNotificationReceived(context, notification);
        }
    }

    /** The user taps the notification of a received push: the first callback that handles it wins. */
    public void tap(Map<String, String> data) {
        PushNotificationData notification = notification(data);
        for (PushNotificationCallbacks callbacks : pushCallbacks) {
            if (callbacks.onPushNotificationClicked(context, notification)) {
                return;
            }
        }
    }

    private static PushNotificationData notification(Map<String, String> data) {
        Bundle customData = new Bundle();
        for (Map.Entry<String, String> e : data.entrySet()) {
            customData.putString(e.getKey(), e.getValue());
        }
        return new PushNotificationData(customData);
    }

    /** The payloads handed to receive(), oldest first. */
    public List<Map<String, String>> getReceivedPushes() {
        return receivedPushes;
    }
}

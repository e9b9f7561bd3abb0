// Stand-in for the WebEngage SDK's PushNotificationData (not served by any registry): a push's
// custom key/value data as a Bundle.
package com.webengage.sdk.android.actions.render;

import android.os.Bundle;

public class PushNotificationData {
    private final Bundle customData;

    /**
     * Only the custom data is held; WebEngage's class also carries the push's title, text and
     * other fields.
     */
    public PushNotificationData(Bundle customData) {
        this.customData = customData;
    }

    public Bundle getCustomData() {
        return customData;
    }

    @Override
    public String toString() {
        return "PushNotificationData(customData=" + customData + ")";
    }
}

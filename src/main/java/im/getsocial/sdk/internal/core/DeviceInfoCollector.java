/*
 * Supplies, as a component, a fresh map of six Build properties keyed by their field names, with
 * any null property stored as an empty string so the map never holds null values.
 */
package im.getsocial.sdk.internal.core;

import android.os.Build;

import java.util.HashMap;
import java.util.Map;

import im.getsocial.sdk.internal.c.bootstrap.ComponentContainer;
import im.getsocial.sdk.internal.c.bootstrap.ComponentProvider;

public final class DeviceInfoCollector implements ComponentProvider {
    @Override
    public final Object provideComponent(ComponentContainer componentContainer) {
        Map<String, String> deviceInfo = new HashMap<>();
        deviceInfo.put("PRODUCT", nullToEmpty(Build.PRODUCT));
        deviceInfo.put("MANUFACTURER", nullToEmpty(Build.MANUFACTURER));
        deviceInfo.put("DEVICE", nullToEmpty(Build.DEVICE));
        deviceInfo.put("MODEL", nullToEmpty(Build.MODEL));
        deviceInfo.put("HARDWARE", nullToEmpty(Build.HARDWARE));
        deviceInfo.put("FINGERPRINT", nullToEmpty(Build.FINGERPRINT));
        return deviceInfo;
    }

    /**
     * Returns the input unchanged unless it is null, in which case it returns "".
     */
    public static String nullToEmpty(String value) {
        if (value == null) {
            value = "";
        }
        return value;
    }
}

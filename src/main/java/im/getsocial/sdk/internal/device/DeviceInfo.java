/*
 * Both instance methods read the @Inject field localStorage and need it set, and the constructor
 * passes this to EventBus.inject; the static helpers need no instance and read Build, display
 * metrics in pixels, and SdkInfo.
 */
package im.getsocial.sdk.internal.device;

import android.content.Context;
import android.os.Build;

import im.getsocial.sdk.internal.c.bootstrap.EventBus;
import im.getsocial.sdk.internal.c.bootstrap.Inject;
import im.getsocial.sdk.internal.core.storage.LocalStorage;
import im.getsocial.sdk.internal.util.SdkInfo;

import java.util.UUID;

/**
 * Identifier of this device (made once and kept in local storage) and its test-device flag; the static
 * helpers read the device's model, platform, screen and OS version.
 */
public final class DeviceInfo {
    public static final String DEVICE_ID = "device_id";
    public static final String TEST_DEVICE = "test_device";

    @Inject
    public LocalStorage localStorage;

    public DeviceInfo() {
        EventBus.inject(this);
    }

    public String getIdentifier() {
        // The first call makes a random UUID and stores it under DEVICE_ID; later calls, in this
        // launch or later ones, return that stored value while the storage keeps it.
        String id = localStorage.getString(DEVICE_ID);
        if (id == null) {
            id = UUID.randomUUID().toString();
            localStorage.putString(DEVICE_ID, id);
        }
        return id;
    }

    public boolean isTestDevice() {
        // Only the exact stored string "true" counts; a missing key or any other value gives
        // false.
        return "true".equals(localStorage.getString(TEST_DEVICE));
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    public static String getDeviceName() {
        return Build.DEVICE;
    }

    public static String getPlatformName() {
        return SdkInfo.getPlatform();
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static float getScreenDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

    public static String getOsVersion() {
        return SdkInfo.getOsVersion();
    }
}

/*
 * Supplies device, app and SDK facts through the AppConfig interface, reading each value fresh on
 * every call rather than caching it. Most getters pass the injected Android Context or
 * ConfigReader to static SdkInfo helpers. The device id comes from local storage and the sharing
 * info from the SharingSource. Callers therefore see current values, such as network type or
 * screen size, each time they ask, at the cost of repeating the lookup.
 */
package im.getsocial.sdk.internal.core;

import android.content.Context;

import im.getsocial.sdk.GetSocial;
import im.getsocial.sdk.internal.c.bootstrap.Inject;
import im.getsocial.sdk.internal.core.storage.LocalStorage;
import im.getsocial.sdk.internal.util.SdkInfo;
import im.getsocial.sdk.internal.util.SharingSource;

public class DeviceInfo implements AppConfig {
    public final Context context;
    /**
     * Source of the device id kept under the key "device_id"; this class only reads it.
     */
    public final LocalStorage localStorage;
    /**
     * Passed to SdkInfo for the values taken from config: the app hash, the app id and the SDK
     * build.
     */
    public final ConfigReader configReader;
    public final SharingSource sharingSource;

    @Inject
    public DeviceInfo(SharingSource sharingSource, Context context, ConfigReader configReader, LocalStorage localStorage) {
        this.sharingSource = sharingSource;
        this.context = context;
        this.configReader = configReader;
        this.localStorage = localStorage;
    }

    @Override
    public final String getDeviceId() {
        // Returns whatever is stored under "device_id"; this class never writes that key, so the
        // value depends on what other code has stored there.
        return localStorage.getString("device_id");
    }

    @Override
    public final String getAppHash() {
        return SdkInfo.getAppHash(configReader);
    }

    @Override
    public final String getPlatform() {
        return SdkInfo.getPlatform();
    }

    @Override
    public final long getUptime() {
        return SdkInfo.getUptime();
    }

    @Override
    public final String getAppName() {
        return SdkInfo.getAppName(context);
    }

    @Override
    public final String getAppId() {
        return SdkInfo.getAppId(configReader);
    }

    @Override
    public final String getCountry() {
        return SdkInfo.getCountry();
    }

    @Override
    public final String getSdkBuild() {
        return SdkInfo.getSdkBuild(configReader);
    }

    @Override
    public final String getSdkVersion() {
        // The SDK version comes from a static accessor on the SDK's entry class, not from SdkInfo.
        return GetSocial.getSdkVersion();
    }

    @Override
    public final String getPackageName() {
        return SdkInfo.getPackageName(context);
    }

    @Override
    public final String getOsName() {
        return SdkInfo.getOsName();
    }

    @Override
    public final boolean isEmulator() {
        return SdkInfo.isEmulator(context);
    }

    @Override
    public final String getManufacturer() {
        return SdkInfo.getManufacturer(context);
    }

    @Override
    public final String getModel() {
        return SdkInfo.getModel();
    }

    @Override
    public final String getInstallerPackage() {
        return SdkInfo.getInstallerPackage(context);
    }

    @Override
    public final String getLanguage() {
        // The language is taken from the SDK's entry class, not from the device helpers in
        // SdkInfo.
        return GetSocial.getLanguage();
    }

    @Override
    public final long getElapsedTime() {
        return SdkInfo.getElapsedTime();
    }

    @Override
    public final String getAppVersionCode() {
        return SdkInfo.getAppVersionCode(context);
    }

    @Override
    public final SharingInfo getSharingInfo() {
        // Sharing info is derived from the injected SharingSource rather than from the Context.
        return SdkInfo.getSharingInfo(sharingSource);
    }

    @Override
    public final String getDisplayDensity() {
        return SdkInfo.getDisplayDensity(context);
    }

    @Override
    public final String getUptimeString() {
        // Gives the same value as getUptime as a decimal string, so 4521 becomes "4521".
        return Long.toString(SdkInfo.getUptime());
    }

    @Override
    public final String getBrand() {
        return SdkInfo.getBrand();
    }

    @Override
    public final boolean isTablet() {
        return SdkInfo.isTablet(context);
    }

    @Override
    public final long getCurrentTime() {
        // Converts milliseconds to whole seconds since the Unix epoch by integer division, which
        // truncates, so 12,999 ms gives 12.
        return System.currentTimeMillis() / 1000L;
    }

    @Override
    public final String getOsVersion() {
        return SdkInfo.getOsVersion();
    }

    @Override
    public final String getAppVersion() {
        return SdkInfo.getAppVersion(context);
    }

    @Override
    public final String getAppStage() {
        return SdkInfo.getAppStage(context);
    }

    @Override
    public final int getScreenWidth() {
        return SdkInfo.getScreenWidth(context);
    }

    @Override
    public final int getScreenHeight() {
        return SdkInfo.getScreenHeight(context);
    }

    @Override
    public final String getTimezone() {
        return SdkInfo.getTimezone();
    }

    @Override
    public final String getNetworkType() {
        return SdkInfo.getNetworkType(context);
    }

    @Override
    public final String getCarrier() {
        return SdkInfo.getCarrier(context);
    }

    /**
     * No advertising id is read: the SDK sends none.
     */
    @Override
    public final String getAdvertisingId() {
        return null;
    }
}

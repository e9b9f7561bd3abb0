/*
 * Getters only, covering the app and SDK identity, device and OS details, screen size and density,
 * locale, timezone, network, carrier, advertising id and time readings, so each implementation
 * decides where every value comes from.
 */
package im.getsocial.sdk.internal.core;

/**
 * Application configuration the SDK needs at run time.
 */
public interface AppConfig {
    String getAppId();

    String getLanguage();

    long getCurrentTime();

    long getUptime();

    String getDeviceId();

    String getAppHash();

    String getPlatform();

    String getAppName();

    String getCountry();

    String getSdkBuild();

    String getSdkVersion();

    String getPackageName();

    String getOsName();

    String getOsVersion();

    boolean isEmulator();

    String getManufacturer();

    String getModel();

    String getInstallerPackage();

    long getElapsedTime();

    String getAppVersion();

    String getAppVersionCode();

    String getAppStage();

    /**
     * The one composite value here, holding the shareable apps as a map.
     */
    SharingInfo getSharingInfo();

    String getDisplayDensity();

    int getScreenWidth();

    int getScreenHeight();

    String getUptimeString();

    String getBrand();

    boolean isTablet();

    String getTimezone();

    String getNetworkType();

    String getCarrier();

    String getAdvertisingId();
}

/*
 * Mutable bag of app and device descriptors sent when a session opens; every field is a reference
 * type, so any unset value, including screen size and the emulator flag, stays null rather than
 * zero or false.
 */
package im.getsocial.sdk.internal.api.entity;

/**
 * The app and device that a session is opened from.
 */
public final class AppConfigEntity {
    public String appId;
    public String sdkVersion;
    public String sdkWrapperVersion;
    public String sdkRuntime;
    public AppStage appStage;
    public String appPackageName;
    public String appVersion;
    public String appVersionCode;
    public String deviceManufacturer;
    public String deviceModel;
    public String osVersion;
    public Platform platform;
    public String deviceId;
    public String locale;
    public String timezone;
    public String networkType;
    public String carrier;
    public String advertisingId;
    public String vendorId;
    public Integer screenWidth;
    public Integer screenHeight;
    public String screenDensity;
    public Boolean emulator;
}

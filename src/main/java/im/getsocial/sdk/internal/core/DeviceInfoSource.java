/*
 * The same getters as DeviceInfo's static helpers, but without a Context argument; screen sizes
 * are ints and density is a float.
 */
package im.getsocial.sdk.internal.core;

/**
 * The device's model, name, platform, screen and OS version.
 */
public interface DeviceInfoSource {
    String getDeviceModel();

    String getDeviceName();

    String getPlatformName();

    int getScreenWidth();

    int getScreenHeight();

    float getScreenDensity();

    String getOsVersion();
}

/*
 * Adapts the static DeviceInfo helpers to the DeviceInfoSource interface so callers can get device
 * data through an injected object. Screen width, height and density are passed the stored Context,
 * since they need it; model, name, platform and OS version do not. Each getter calls through on
 * every request and caches nothing.
 */
package im.getsocial.sdk.internal.core;

import android.content.Context;

import im.getsocial.sdk.internal.c.bootstrap.Inject;

public class ContextDeviceInfo implements DeviceInfoSource {

    /**
     * Held only for the screen metric lookups.
     */
    public final Context context;

    @Inject
    public ContextDeviceInfo(Context context) {
        this.context = context;
    }

    @Override
    public final String getDeviceModel() {
        return im.getsocial.sdk.internal.device.DeviceInfo.getDeviceModel();
    }

    @Override
    public final String getDeviceName() {
        return im.getsocial.sdk.internal.device.DeviceInfo.getDeviceName();
    }

    @Override
    public final String getPlatformName() {
        return im.getsocial.sdk.internal.device.DeviceInfo.getPlatformName();
    }

    @Override
    public final int getScreenWidth() {
        return im.getsocial.sdk.internal.device.DeviceInfo.getScreenWidth(context);
    }

    @Override
    public final int getScreenHeight() {
        return im.getsocial.sdk.internal.device.DeviceInfo.getScreenHeight(context);
    }

    @Override
    public final float getScreenDensity() {
        return im.getsocial.sdk.internal.device.DeviceInfo.getScreenDensity(context);
    }

    @Override
    public final String getOsVersion() {
        return im.getsocial.sdk.internal.device.DeviceInfo.getOsVersion();
    }
}

/*
 * Each getter reads its value fresh on every call, from ConfigReader, Android's Build fields, the
 * system clock, the default Locale and TimeZone, or the Context's package manager, resources and
 * system services. Nothing is cached, so values such as network type or country describe the
 * moment of the call.
 */
package im.getsocial.sdk.internal.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.SystemClock;
import android.telephony.TelephonyManager;

import im.getsocial.sdk.internal.core.ConfigKey;
import im.getsocial.sdk.internal.core.ConfigReader;
import im.getsocial.sdk.internal.core.SharingInfo;

import java.util.Locale;
import java.util.TimeZone;

/**
 * What the SDK reports about the app and the device, read from Android and the SDK's config.
 */
public final class SdkInfo {

    private SdkInfo() {
    }

    public static String getAppId(ConfigReader configReader) {
        return configReader.getString(ConfigKey.appId);
    }

    /** A hash of the app id, to tell apps apart without sending the id itself. */
    public static String getAppHash(ConfigReader configReader) {
        String appId = getAppId(configReader);
        // Turns String.hashCode into eight or fewer hex digits: "a" hashes to 97 and gives "61",
        // and a negative hash gives its two's-complement form, such as "ffffffff" for -1.
        return appId == null ? null : Integer.toHexString(appId.hashCode());
    }

    /** The build of the SDK wrapper that the config names, if any. */
    public static String getSdkBuild(ConfigReader configReader) {
        return configReader.getString(ConfigKey.SdkInfoKeys.version);
    }

    public static String getPlatform() {
        return "ANDROID";
    }

    public static String getOsName() {
        return "Android";
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    /** Seconds since the device booted. */
    public static long getUptime() {
        // elapsedRealtime counts milliseconds including deep sleep, and integer division drops the
        // remainder, so 90500 ms gives 90.
        return SystemClock.elapsedRealtime() / 1000L;
    }

    /** Milliseconds since the device booted. */
    public static long getElapsedTime() {
        return SystemClock.elapsedRealtime();
    }

    public static String getCountry() {
        return Locale.getDefault().getCountry();
    }

    public static String getTimezone() {
        return TimeZone.getDefault().getID();
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    public static String getAppName(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    /** "DEVELOPMENT" for a debuggable build, else "PRODUCTION". */
    public static String getAppStage(Context context) {
        // Tests only the debuggable bit of the manifest flags; any other bits that are set do not
        // matter.
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0 ? "DEVELOPMENT" : "PRODUCTION";
    }

    public static String getAppVersion(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? null : info.versionName;
    }

    public static String getAppVersionCode(Context context) {
        PackageInfo info = packageInfo(context);
        // Turns versionCode into text, so 42 gives "42".
        return info == null ? null : String.valueOf(info.versionCode);
    }

    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // A missing package gives null, which both version getters pass on.
            return null;
        }
    }

    public static String getInstallerPackage(Context context) {
        // Gives null when no installer is recorded, as for an app installed by hand.
        return context.getPackageManager().getInstallerPackageName(context.getPackageName());
    }

    public static String getManufacturer(Context context) {
        return Build.MANUFACTURER;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    public static boolean isEmulator(Context context) {
        // Matches the fingerprint and model strings of emulator system images; any one match
        // counts.
        return Build.FINGERPRINT.startsWith("generic") || Build.FINGERPRINT.contains("emulator")
                || Build.MODEL.contains("Emulator") || Build.MODEL.contains("Android SDK built for");
    }

    public static boolean isTablet(Context context) {
        // Masks out the size bits of screenLayout, so LARGE and XLARGE both count as a tablet.
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static String getDisplayDensity(Context context) {
        // Gives the density in dots per inch as text, so 480 gives "480".
        return String.valueOf(context.getResources().getDisplayMetrics().densityDpi);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /** "WIFI", "MOBILE", another connection's type name, or "NONE" offline. */
    public static String getNetworkType(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // An active network that is not connected also gives "NONE"; otherwise getTypeName names
        // the transport.
        return info == null || !info.isConnected() ? "NONE" : info.getTypeName();
    }

    public static String getCarrier(Context context) {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Null when the device offers no telephony service.
        return manager == null ? null : manager.getNetworkOperatorName();
    }

    public static SharingInfo getSharingInfo(SharingSource sharingSource) {
        // Reads the installed apps from the given SharingSource at the time of the call.
        return new SharingInfo(sharingSource.getInstalledApps());
    }
}

package im.getsocial.sdk.internal.core;

/**
 * Application configuration the SDK needs at run time.
 */
public interface AppConfig {
    String getAppId();

    String getLanguage();

    long getCurrentTime();

    long getUptime();
}

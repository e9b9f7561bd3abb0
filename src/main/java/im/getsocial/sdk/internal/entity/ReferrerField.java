package im.getsocial.sdk.internal.entity;

/**
 * Fields of install-referrer data.
 */
public enum ReferrerField {
    Url,
    InstallBeginTimestamp,
    ReferrerClickTimestamp
}

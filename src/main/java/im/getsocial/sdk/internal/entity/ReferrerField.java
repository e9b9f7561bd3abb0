/*
 * Gives each constant a fixed integer value; there is no lookup method from a value back to its
 * constant.
 */
package im.getsocial.sdk.internal.entity;

/**
 * Fields of install-referrer data.
 */
public enum ReferrerField {
    Url(0),
    InstallBeginTimestamp(1),
    ReferrerClickTimestamp(2);

    /** The i32 that the wire carries for the field. */
    public final int value;

    ReferrerField(int value) {
        this.value = value;
    }
}

/*
 * Holds one fixed integer per source constant, with no lookup from a value back to its constant.
 */
package im.getsocial.sdk.internal.entity;

/**
 * Where install-referrer data came from; the wire carries the value as an i32 map key.
 */
public enum ReferrerSource {
    GooglePlay(0),
    Facebook(1);

    public final int value;

    ReferrerSource(int value) {
        this.value = value;
    }
}

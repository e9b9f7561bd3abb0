/*
 * Pairs a key with a value, both public final fields set once in the constructor without checks.
 */
package im.getsocial.sdk.invites.model;

public class ReferralParam {
    public final String key;
    public final String value;

    public ReferralParam(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public final String getValue() {
        return value;
    }

    public String getKey() {
        return key;
    }
}

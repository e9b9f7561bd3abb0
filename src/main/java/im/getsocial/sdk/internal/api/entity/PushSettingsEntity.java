/*
 * The enabled flag is boxed, so null differs from false; the push id sits beside it.
 */
package im.getsocial.sdk.internal.api.entity;

/**
 * Whether the user gets push notifications, and the push id.
 */
public final class PushSettingsEntity {
    public Boolean enabled;
    public String pushId;
}

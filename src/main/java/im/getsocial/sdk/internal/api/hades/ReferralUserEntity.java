/*
 * Has no toString, unlike the request classes; eventDate is a boxed Long that may be null.
 */
package im.getsocial.sdk.internal.api.hades;

import im.getsocial.sdk.internal.entity.InternalUser;

import java.util.Map;

/**
 * A user that a referral event links to the current user.
 */
public final class ReferralUserEntity {
    public InternalUser user;
    public Long eventDate;
    public String event;
    public Map<String, String> eventData;
}

/*
 * Exposes string keys equal to the names of ReferrerField constants, so URL holds "Url".
 */
package im.getsocial.sdk.invites.channel;

import im.getsocial.sdk.internal.entity.ReferrerField;

public final class ReferrerKeys {

    public static final String URL = ReferrerField.Url.name();
    public static final String INSTALL_BEGIN_TIMESTAMP = ReferrerField.InstallBeginTimestamp.name();
    public static final String REFERRER_CLICK_TIMESTAMP = ReferrerField.ReferrerClickTimestamp.name();
}

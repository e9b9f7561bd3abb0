/*
 * Carries the launch link, whether this is the first launch, the custom url parameters per invite
 * channel, and the installed apps.
 */
package im.getsocial.sdk.internal.session.model;

import im.getsocial.sdk.internal.core.LaunchLink;
import im.getsocial.sdk.invites.internal.channel.InviteChannelType;

import java.util.Map;

/**
 * What a session request reports of the app open.
 */
public final class AppOpenData {
    public LaunchLink launchLink;
    public boolean firstLaunch;
    public Map<InviteChannelType, Map<String, String>> urlCustomParams;
    public Map<String, String> installedApps;
}

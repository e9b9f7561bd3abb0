/*
 * Mutable request holder; firstLaunch is a primitive boolean, so it defaults to false when unset,
 * while the link and both maps default to null. urlCustomParams nests one string map per outer
 * key.
 */
package im.getsocial.sdk.internal.api.hades;

import java.util.Map;

/**
 * Tells the server that the app opened: the link it opened from, whether it is the first launch, the custom parameters of invite links and the installed apps.
 */
public final class AppOpenRequest {
    public String launchLink;
    public boolean firstLaunch;
    public Map<String, Map<String, String>> urlCustomParams;
    public Map<String, String> installedApps;

    @Override
    public String toString() {
        return "AppOpenRequest{launchLink=" + launchLink + ", firstLaunch=" + firstLaunch + ", urlCustomParams=" + urlCustomParams + ", installedApps=" + installedApps + "}";
    }
}

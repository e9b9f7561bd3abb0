/*
 * Answers permission checks from communities settings. When it is built with the no-argument
 * constructor or with null settings, every action is refused.
 */
package im.getsocial.sdk.ui.communities.activity.permissions;

import im.getsocial.sdk.communities.CommunitiesAction;
import im.getsocial.sdk.communities.CommunitiesSettings;

public class SettingsPermission implements CommunityPermissions {

    private final CommunitiesSettings settings;

    public SettingsPermission() {
        settings = null;
    }

    public SettingsPermission(final CommunitiesSettings settings) {
        this.settings = settings;
    }

    @Override
    public boolean hasPermission(final CommunitiesAction action) {
        // With no settings, the answer defaults to deny rather than allow.
        if (settings == null) {
            return false;
        }

        return settings.isActionAllowed(action);
    }
}

/*
 * A javax.inject Provider that gives each CommunityAuthManager the PrefsManager its injected
 * provider returns at that moment.
 */
package app.community2.repository;

import app.banking.PrefsManager;
import app.community.postdetails.CommunityAuthManager;

import javax.inject.Provider;

/**
 * Builds a new CommunityAuthManager from the PrefsManager its providers supply, on every get().
 */
public final class CommunityAuthManagerProvider implements Provider<CommunityAuthManager> {
    public final Provider<PrefsManager> prefsManagerProvider;

    public CommunityAuthManagerProvider(Provider<PrefsManager> prefsManagerProvider) {
        // Construction does not touch the preferences; only get() does.
        this.prefsManagerProvider = prefsManagerProvider;
    }

    @Override
    public CommunityAuthManager get() {
        // Each call yields a separate manager.
        return new CommunityAuthManager(prefsManagerProvider.get());
    }
}

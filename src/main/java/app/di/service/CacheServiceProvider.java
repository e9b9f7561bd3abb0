package app.di.service;

import app.banking.PrefsManager;

/**
 * Factory for MasterClassRepository. It pulls the remote source and the prefs manager from their
 * providers on every call.
 */
public final class CacheServiceProvider implements l.a.a {

    public final l.a.a<MasterClassRemote> remoteProvider;

    public final l.a.a<PrefsManager> prefsManagerProvider;


    public CacheServiceProvider(l.a.a<MasterClassRemote> remoteProvider,
                                l.a.a<PrefsManager> prefsManagerProvider) {

        this.remoteProvider = remoteProvider;
        this.prefsManagerProvider = prefsManagerProvider;
    }

    @Override
    public Object get() {
        MasterClassRemote remote = remoteProvider.get();
        PrefsManager pref = prefsManagerProvider.get();
        // A new repository is made on each get(). Any sharing has to come from whoever calls this.
        return new MasterClassRepository(remote, pref);
    }
}

/*
 * Raw javax.inject Provider whose get returns a fresh MasterClassRepository as Object, so callers
 * cast the result.
 */
package app.di.service;

import javax.inject.Provider;

import app.banking.PrefsManager;

/**
 * Factory for MasterClassRepository. It pulls the remote source and the prefs manager from their
 * providers on every call.
 */
public final class MasterClassRepositoryProvider implements Provider {

    /**
     * Public final fields, set once in the constructor.
     */
    public final Provider<MasterClassRemote> remoteProvider;

    public final Provider<PrefsManager> prefsManagerProvider;


    /**
     * Stores the two providers without resolving them.
     */
    public MasterClassRepositoryProvider(Provider<MasterClassRemote> remoteProvider,
                                Provider<PrefsManager> prefsManagerProvider) {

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

/*
 * An untyped Provider, so get() returns Object and callers must cast the result to
 * RemoteConfigManager.
 */
package app.config;

import javax.inject.Provider;

/**
 * A stateless provider shared through Holder.instance.
 */
public final class RemoteConfigManagerFactory implements Provider {
    public static final class Holder {
        /**
         * Created when Holder is first loaded, not when the factory class is loaded.
         */
        public static final RemoteConfigManagerFactory instance = new RemoteConfigManagerFactory();
    }

    @Override
    public Object get() {
        // Returns a new instance on every call. Sharing one instance depends on the DoubleCheck
        // wrapper in AppComponent.
        return new RemoteConfigManager();
    }
}

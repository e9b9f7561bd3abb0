package app.config;

import javax.inject.Provider;

/**
 * A stateless provider shared through Holder.instance.
 */
public final class DefaultFactory implements Provider {
    public static final class Holder {
        public static final DefaultFactory instance = new DefaultFactory();
    }

    @Override
    public Object get() {
        // Returns a new instance on every call. Sharing one instance depends on the DoubleCheck
        // wrapper in AppComponent.
        return new RemoteConfigManager();
    }
}

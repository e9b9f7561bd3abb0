/*
 * Builds a proxy implementing one listener interface that forwards each call to a wrapped
 * listener; the instance create passes an ignored third argument to the static one.
 */
package im.getsocial.sdk.internal.listeners;

import im.getsocial.sdk.internal.c.d.Logger;
import im.getsocial.sdk.internal.c.d.LoggerFactory;

public class ListenerProxy {

    public static final Logger logger = LoggerFactory.getLogger(ListenerProxy.class);

    public final <T> T create(Class<T> listenerClass, T listener) {
        return create(listenerClass, listener, null);
    }

    // Wraps the listener so that exceptions thrown by it are logged instead of propagated.
    public static <T> T create(final Class<T> listenerClass, final T listener, @SuppressWarnings("unused") Object noop) {
        return (T) java.lang.reflect.Proxy.newProxyInstance(listenerClass.getClassLoader(), new Class[]{listenerClass}, (proxy, method, args) -> {
            // With no listener, every call, including equals and toString, returns null.
            if (listener == null) {
                return null;
            }

            try {
                return method.invoke(listener, args);
            } catch (Exception e) {
                logger.warn("Exception in developers listener:");
                logger.error(e);
            }
            return null;
        });
    }
}

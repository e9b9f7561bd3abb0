/*
 * Builds proxy objects whose every method returns null, for use where a real service is absent.
 */
package im.getsocial.sdk.internal.util;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public final class DummyFactory {

    public static <T> T createDummy(Class<T> clazz) {
        // Proxy accepts only interfaces, so passing a class throws IllegalArgumentException.
        // Calling a method with a primitive return type throws NullPointerException, because null
        // cannot be unboxed.
        return clazz.cast(Proxy.newProxyInstance(clazz.getClassLoader(),
                new Class<?>[]{clazz},
                new InvocationHandler() {
                    @Override
                    public Object invoke(Object obj, Method method, Object... args) {
                        return null;
                    }
                }));
    }

    public static <T> T orDummy(Class<T> clazz, T service) {
        // Only null triggers the proxy; any real service passes through unchanged.
        if (service == null) {
            return createDummy(clazz);
        }

        return service;
    }
}

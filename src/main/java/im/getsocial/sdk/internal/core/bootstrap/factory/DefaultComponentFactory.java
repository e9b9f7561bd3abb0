/*
 * create picks a constructor, gathers its arguments from the container and calls it even when it
 * is private, then hands the new object to an Injector over the same container, so field injection
 * always follows construction.
 */
package im.getsocial.sdk.internal.core.bootstrap.factory;

import im.getsocial.sdk.internal.c.bootstrap.ComponentContainer;
import im.getsocial.sdk.internal.c.bootstrap.Inject;
import im.getsocial.sdk.internal.c.bootstrap.Injector;

import java.lang.reflect.Constructor;

/**
 * Builds a component through its @Inject constructor (arguments resolved from the container) or its
 * no-argument constructor, then fills its @Inject fields.
 */
public final class DefaultComponentFactory implements ComponentFactory {

    @Override
    public <T> T create(Class<? extends T> componentClass, ComponentContainer container) {
        try {
            Constructor<?> chosen = null;
            // Only the first annotated constructor found is used; getDeclaredConstructors returns
            // them in no set order.
            for (Constructor<?> constructor : componentClass.getDeclaredConstructors()) {
                if (constructor.getAnnotation(Inject.class) != null) {
                    chosen = constructor;
                    break;
                }
            }
            final T instance;
            if (chosen != null) {
                Class<?>[] types = chosen.getParameterTypes();
                Object[] args = new Object[types.length];
                for (int i = 0; i < types.length; i++) {
                    // Each argument is one container lookup by parameter type, in declaration
                    // order.
                    args[i] = container.get(types[i]);
                }
                chosen.setAccessible(true);
                instance = (T) chosen.newInstance(args);
            } else {
                // Without an annotated constructor, a class lacking a no-argument one throws
                // NoSuchMethodException, wrapped below.
                Constructor<? extends T> constructor = componentClass.getDeclaredConstructor();
                constructor.setAccessible(true);
                instance = constructor.newInstance();
            }
            // Fields are filled after the constructor returns, so the constructor cannot rely on
            // its @Inject fields.
            new Injector(container).inject(instance);
            return instance;
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException("Can not create component " + componentClass.getName(), e);
        }
    }
}

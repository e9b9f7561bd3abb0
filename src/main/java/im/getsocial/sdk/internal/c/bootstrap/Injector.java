/*
 * Fills the fields marked Inject on a target and on all its superclasses from a
 * ComponentContainer, using Named to pick a named binding.
 */
package im.getsocial.sdk.internal.c.bootstrap;

import java.lang.reflect.Field;

public class Injector {

    public final ComponentContainer container;

    public Injector(final ComponentContainer container) {
        this.container = container;
    }

    public void inject(final Object target) {
        final Class<?> cls = target.getClass();
        injectInto(target, cls);
    }

    /**
     * Moves up one class per call and stops at Object. getDeclaredFields lists only the current
     * class, so this is how private fields declared in superclasses get filled.
     */
    private void injectInto(final Object target, final Class<?> cls) {
        if (cls != Object.class) {
            final Field[] fields = cls.getDeclaredFields();

            for (final Field field : fields) {
                final Inject injectAnnotation = field.getAnnotation(Inject.class);
                if (injectAnnotation != null) {
                    final boolean optional = field.getAnnotation(Optional.class) != null;
                    final boolean previousAccessible = field.isAccessible();
                    field.setAccessible(true);

                    try {
                        final Object dependency;
                        // A field of type ComponentContainer receives the container itself rather
                        // than a lookup.
                        if (field.getType() == ComponentContainer.class) {
                            dependency = container;
                        } else {
                            dependency = container.get(field.getType(), field.getAnnotation(Named.class));
                        }

                        // A null result leaves the field's existing value in place.
                        if (dependency != null) {
                            field.set(target, dependency);
                        }
                    } catch (final RuntimeException e) {
                        // Lookup failures, such as an unregistered key, are ignored for fields
                        // marked Optional and rethrown otherwise.
                        if (!optional) {
                            throw e;
                        }
                    } catch (IllegalAccessException e) {
                        throw new RuntimeException(e);
                    } finally {
                        field.setAccessible(previousAccessible);
                    }
                }
            }

            injectInto(target, cls.getSuperclass());
        }
    }
}

/*
 * One method that builds a value; the container is passed in so other components can be read from
 * it.
 */
package im.getsocial.sdk.internal.c.bootstrap;

/**
 * Supplies a component when the container first needs it.
 */
public interface ComponentProvider<T> {
    T provideComponent(ComponentContainer container);
}

package im.getsocial.sdk.internal.core.bootstrap.factory;

import im.getsocial.sdk.internal.c.bootstrap.ComponentContainer;

/**
 * Creates component instances for the container.
 */
public interface ComponentFactory {
    <T> T create(Class<? extends T> componentClass, ComponentContainer container);
}

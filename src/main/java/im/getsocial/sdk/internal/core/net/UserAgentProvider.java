/*
 * Supplies the http.agent system property as the component.
 */
package im.getsocial.sdk.internal.core.net;

import im.getsocial.sdk.internal.c.bootstrap.ComponentContainer;
import im.getsocial.sdk.internal.c.bootstrap.ComponentProvider;

/**
 * Supplies the user agent of the platform's HTTP stack for the component container.
 */
public final class UserAgentProvider implements ComponentProvider<String> {
    @Override
    public String provideComponent(ComponentContainer container) {
        // System.getProperty returns null when the property is unset, and that null is returned as
        // is.
        return System.getProperty("http.agent");
    }
}

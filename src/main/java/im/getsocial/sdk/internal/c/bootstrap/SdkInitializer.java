/*
 * Builds the SDK's component container at startup, then switches EventBus from queuing to real
 * injection.
 */
package im.getsocial.sdk.internal.c.bootstrap;

import android.app.Application;

import im.getsocial.sdk.internal.c.d.Logger;
import im.getsocial.sdk.internal.c.d.LoggerFactory;
import im.getsocial.sdk.internal.ui.UiFramework;

public final class SdkInitializer {
    public final static Logger LOG = LoggerFactory.getLogger(SdkInitializer.class);

    public static void init(final Application application) {
        final ComponentContainer componentContainer = new ComponentContainer();
        CoreModules.bind(componentContainer);
        CoreComponentsInstaller.install(application, componentContainer);

        try {
            UiFramework.getInstance().install(componentContainer);
        } catch (final Exception e) {
            LOG.warn("UI framework can not be found: " + e.getMessage());
        }
        // Set last, so queued targets are injected only after every binding, including any the UI
        // framework added, is in place.
        EventBus.setInjector(new Injector(componentContainer));
    }
}

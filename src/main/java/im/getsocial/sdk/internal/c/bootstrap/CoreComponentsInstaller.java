package im.getsocial.sdk.internal.c.bootstrap;

import android.app.Application;
import android.content.Context;

import im.getsocial.sdk.internal.async.execution.AsyncExecutor;
import im.getsocial.sdk.internal.core.AppConfig;
import im.getsocial.sdk.internal.core.AppConfigImpl;
import im.getsocial.sdk.internal.core.AppLifecycle;
import im.getsocial.sdk.internal.core.BrowserUrlOpener;
import im.getsocial.sdk.internal.core.ConfigReader;
import im.getsocial.sdk.internal.core.ConfigReaderImpl;
import im.getsocial.sdk.internal.core.ContextDeviceInfo;
import im.getsocial.sdk.internal.core.DeviceIdProvider;
import im.getsocial.sdk.internal.core.DeviceInfoCollector;
import im.getsocial.sdk.internal.core.DeviceInfoSource;
import im.getsocial.sdk.internal.core.EnvironmentProvider;
import im.getsocial.sdk.internal.core.InviteHandler;
import im.getsocial.sdk.internal.core.UrlOpener;
import im.getsocial.sdk.internal.listeners.ListenerProxy;
import im.getsocial.sdk.internal.threading.ExecutorFactory;
import im.getsocial.sdk.internal.threading.TaskScheduler;
import im.getsocial.sdk.invites.internal.channels.LifecycleChannelList;

import java.util.List;
import java.util.Map;

/**
 * Registers the core platform components into a container, skipping any key that already has a
 * provider or instance so earlier bindings win.
 */
public final class CoreComponentsInstaller {

    /**
     * Runs after CoreModules.bind in SdkInitializer, so anything CoreModules bound here is left
     * untouched.
     */
    public static void install(final Application application, final ComponentContainer componentContainer) {
        bind(componentContainer, im.getsocial.sdk.internal.core.preferences.PreferencesStore.class, im.getsocial.sdk.internal.core.preferences.SharedPreferencesStore.class);
        bind(componentContainer, im.getsocial.sdk.internal.core.time.TimeSource.class, im.getsocial.sdk.internal.core.time.SystemTimeSource.class);
        bind(componentContainer, DeviceInfoSource.class, ContextDeviceInfo.class);
        bind(componentContainer, AppConfig.class, AppConfigImpl.class);
        bind(componentContainer, ConfigReader.class, ConfigReaderImpl.class);
        bind(componentContainer, im.getsocial.sdk.invites.internal.channels.InviteChannelRegistry.class, im.getsocial.sdk.invites.internal.channels.InviteChannelRegistryImpl.class);

        bind(componentContainer, im.getsocial.sdk.internal.core.PlatformInfo.class, im.getsocial.sdk.internal.core.AndroidPlatformInfo.class);
        bind(componentContainer, im.getsocial.sdk.notifications.internal.push.PushTokenProvider.class, im.getsocial.sdk.internal.core.PushTokenProviderImpl.class);
        bind(componentContainer, ListenerProxy.class, ListenerProxy.class);
        bind(componentContainer, EnvironmentProvider.class, im.getsocial.sdk.internal.core.environment.EnvironmentProviderImpl.class);
        bind(componentContainer, InviteHandler.class, im.getsocial.sdk.invites.internal.InviteHandlerImpl.class);
        bind(componentContainer, UrlOpener.class, BrowserUrlOpener.class);
        bind(componentContainer, DeviceIdProvider.class, im.getsocial.sdk.internal.core.DeviceIdProviderImpl.class);
        bind(componentContainer, TaskScheduler.class, TaskScheduler.class);
        bind(componentContainer, im.getsocial.sdk.internal.localization.Localizer.class, im.getsocial.sdk.internal.localization.LocalizerImpl.class);

        // The same Application instance is exposed under both Context and Application so either
        // field type can be injected.
        bind(componentContainer, Context.class, application);
        bind(componentContainer, Application.class, application);

        // The provider runs once on first lookup; the container then caches the executor, so every
        // consumer shares one.
        componentContainer.bind(AsyncExecutor.class, container -> ExecutorFactory.newExecutor());

        // Named keys are checked separately from the unnamed Map key, so this only guards the
        // "device_info" entry.
        if (componentContainer.isAvailable(Map.class, "device_info")) {
            componentContainer.bind(Map.class, "device_info", new DeviceInfoCollector());
        }

        if (componentContainer.isAvailable(List.class, "channels_handling_lifecycle")) {
            componentContainer.bind(List.class, "channels_handling_lifecycle", new LifecycleChannelList());
        }

        // AppLifecycle is bound last; binding order does not affect construction, which happens
        // lazily on first get.
        bind(componentContainer, AppLifecycle.class, im.getsocial.sdk.internal.core.AppLifecycleImpl.class);
    }

    /**
     * Binds only when the key is free; an existing binding is never replaced, and the call is
     * silently skipped.
     */
    public static <T> void bind(final ComponentContainer componentContainer, final Class<T> cls, final Class<? extends T> implCls) {
        if (componentContainer.isAvailable(cls)) {
            componentContainer.bind(cls, implCls);
        }
    }

    /**
     * Same first-wins rule as the class overload, but binds a ready instance that every lookup
     * will return.
     */
    public static <T> void bind(final ComponentContainer componentContainer, final Class<T> cls, final T component) {
        if (componentContainer.isAvailable(cls)) {
            componentContainer.bind(cls, component);
        }
    }
}

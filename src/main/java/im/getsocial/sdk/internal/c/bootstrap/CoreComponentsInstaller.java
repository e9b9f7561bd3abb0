/*
 * Registers the core Android-side defaults in a ComponentContainer: storage, clock, device and
 * config readers, referral and push state, network status, URL opening, the Application itself and
 * two named collections. Almost every registration goes through the local bind helpers or an
 * isAvailable check, which leave any key that is already bound untouched. A caller can therefore
 * pre-bind replacements before install runs.
 */
package im.getsocial.sdk.internal.c.bootstrap;

import android.app.Application;
import android.content.Context;

import im.getsocial.sdk.internal.core.AppConfig;
import im.getsocial.sdk.internal.app.AppStateHolder;
import im.getsocial.sdk.internal.clock.Clock;
import im.getsocial.sdk.internal.clock.ClockSelector;
import im.getsocial.sdk.internal.core.AppConfig2;
import im.getsocial.sdk.internal.core.BrowserUrlOpener;
import im.getsocial.sdk.internal.core.ConfigReader;
import im.getsocial.sdk.internal.core.ContextDeviceInfo;
import im.getsocial.sdk.internal.core.DeviceInfo;
import im.getsocial.sdk.internal.core.DeviceInfoCollector;
import im.getsocial.sdk.internal.core.DeviceInfoSource;
import im.getsocial.sdk.internal.core.ReferrerProvider;
import im.getsocial.sdk.internal.core.UrlOpener;
import im.getsocial.sdk.internal.core.network.ConnectivityStatus;
import im.getsocial.sdk.internal.core.network.NetworkStateProvider;
import im.getsocial.sdk.internal.core.storage.LocalStorage;
import im.getsocial.sdk.internal.language.settings.LanguageSettings;
import im.getsocial.sdk.internal.listeners.ListenerProxy;
import im.getsocial.sdk.internal.threading.executor.Task2;
import im.getsocial.sdk.internal.util.SdkContext;
import im.getsocial.sdk.internal.util.SharingSource;
import im.getsocial.sdk.invites.impl.referrer.GooglePlayReferrerProvider;
import im.getsocial.sdk.invites.impl.state.ReferralState;
import im.getsocial.sdk.invites.internal.referral.ReferralDataRequester;
import im.getsocial.sdk.invites.internal.channels.LifecycleChannelList;
import im.getsocial.sdk.notifications.internal.push.PushInfoHolder;

import java.util.List;
import java.util.Map;

public final class CoreComponentsInstaller {

    public static void install(final Application application, final ComponentContainer componentContainer) {
        bind(componentContainer, LocalStorage.class, LocalStorage.class);
        bind(componentContainer, Clock.class, ClockSelector.class);
        bind(componentContainer, DeviceInfoSource.class, ContextDeviceInfo.class);
        bind(componentContainer, AppConfig.class, DeviceInfo.class);
        bind(componentContainer, ConfigReader.class, AppConfig2.class);
        bind(componentContainer, ReferralState.class, ReferralState.class);

        bind(componentContainer, SharingSource.class, SharingSource.class);
        bind(componentContainer, SdkContext.class, SdkContext.class);
        bind(componentContainer, PushInfoHolder.class, PushInfoHolder.class);
        bind(componentContainer, ListenerProxy.class, ListenerProxy.class);
        bind(componentContainer, NetworkStateProvider.class, ConnectivityStatus.class);
        bind(componentContainer, ReferralDataRequester.class, ReferralDataRequester.class);
        bind(componentContainer, ReferrerProvider.class, GooglePlayReferrerProvider.class);
        bind(componentContainer, UrlOpener.class, BrowserUrlOpener.class);
        bind(componentContainer, im.getsocial.sdk.internal.device.DeviceInfo.class, im.getsocial.sdk.internal.device.DeviceInfo.class);
        bind(componentContainer, Task2.class, Task2.class);
        bind(componentContainer, LanguageSettings.class, LanguageSettings.class);

        // The Application object is registered as a ready instance under two keys, so code asking
        // for either Context or Application receives the same object.
        bind(componentContainer, Context.class, application);
        bind(componentContainer, Application.class, application);

        // Unlike the helper calls, this binds unconditionally and replaces any provider already
        // stored for Task2, including the earlier helper binding for it. From then on the
        // container builds Task2 with the no-argument constructor, unless a Task2 was already
        // resolved and cached.
        componentContainer.bind(Task2.class, (ComponentProvider<Task2>) container -> new Task2());

        // Named defaults are checked with the two-argument isAvailable, whose key is the class
        // name plus '#device_info', so a pre-bound bare Map does not block this one.
        if (componentContainer.isAvailable(Map.class, "device_info")) {
            componentContainer.bind(Map.class, "device_info", new DeviceInfoCollector());
        }

        if (componentContainer.isAvailable(List.class, "channels_handling_lifecycle")) {
            componentContainer.bind(List.class, "channels_handling_lifecycle", new LifecycleChannelList());
        }

        // AppStateHolder is bound last; binding order does not affect construction, which happens
        // lazily on first get.
        bind(componentContainer, AppStateHolder.class, AppStateHolder.class);
    }

    /**
     * Binds implCls for cls only when cls has no provider and no cached instance yet; otherwise
     * the existing binding is kept and the call does nothing.
     */
    public static <T> void bind(final ComponentContainer componentContainer, final Class<T> cls, final Class<? extends T> implCls) {
        if (componentContainer.isAvailable(cls)) {
            componentContainer.bind(cls, implCls);
        }
    }

    /**
     * Same rule for a ready-made object: it is stored as a provider that returns that object, and
     * the first get caches it.
     */
    public static <T> void bind(final ComponentContainer componentContainer, final Class<T> cls, final T component) {
        if (componentContainer.isAvailable(cls)) {
            componentContainer.bind(cls, component);
        }
    }
}

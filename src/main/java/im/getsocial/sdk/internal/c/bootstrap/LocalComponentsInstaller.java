package im.getsocial.sdk.internal.c.bootstrap;

import android.app.Application;
import android.content.Context;

import im.getsocial.sdk.actions.ActionListener;
import im.getsocial.sdk.actions.handlers.BuiltInActionHandler;
import im.getsocial.sdk.internal.clock.Clock;
import im.getsocial.sdk.internal.clock.ClockSelector;
import im.getsocial.sdk.internal.core.AppConfig;
import im.getsocial.sdk.internal.core.AppConfig2;
import im.getsocial.sdk.internal.core.DeviceInfo;
import im.getsocial.sdk.internal.core.ConfigReader;
import im.getsocial.sdk.internal.core.MainThreadPoster;
import im.getsocial.sdk.internal.core.ThreadPoster;
import im.getsocial.sdk.internal.server.LocalCommunityServer;
import im.getsocial.sdk.internal.server.LocalMediaStore;
import im.getsocial.sdk.internal.util.SharingSource;

/**
 * Binds the components the SDK's public API needs, with the in-memory community server as its backend.
 */
public final class LocalComponentsInstaller {

    public static void install(final Application application, final ComponentContainer container) {
        container.bind(Context.class, application);
        container.bind(Application.class, application);
        container.bind(ThreadPoster.class, MainThreadPoster.class);
        container.bind(Clock.class, ClockSelector.class);
        container.bind(ConfigReader.class, AppConfig2.class);
        container.bind(LocalCommunityServer.class, new LocalCommunityServer());
        container.bind(ActionListener.class, "core_action_listener", BuiltInActionHandler.class);
        container.bind(im.getsocial.sdk.internal.core.UrlOpener.class, im.getsocial.sdk.internal.core.BrowserUrlOpener.class);
        container.bind(AppConfig.class, DeviceInfo.class);
        self(container, SharingSource.class);
        self(container, im.getsocial.sdk.internal.core.rpc.client.HadesClientFactory.class);
        container.bind(im.getsocial.sdk.internal.core.network.NetworkStateProvider.class, im.getsocial.sdk.internal.core.network.AcquisitionStatus.class);
        self(container, im.getsocial.sdk.internal.core.UserStorage.class);
        self(container, im.getsocial.sdk.notifications.internal.push.EngagementApi.class);
        self(container, im.getsocial.sdk.iap.state.ValidationState.class);
        self(container, im.getsocial.sdk.internal.core.InitStateHolder.class);
        self(container, im.getsocial.sdk.internal.time.TimestampHolder.class);
        container.bind(im.getsocial.sdk.internal.polling.PollingService.class, im.getsocial.sdk.internal.polling.Poller.class);
        self(container, im.getsocial.sdk.notifications.internal.store.NotificationStatusStore.class);
        self(container, im.getsocial.sdk.internal.threading.executor.Task2.class);
        self(container, im.getsocial.sdk.internal.threading.executor.Executor2.class);
        self(container, im.getsocial.sdk.usercache.UserStateService.class);
        self(container, im.getsocial.sdk.internal.core.queue.TaskQueue.class);
        self(container, im.getsocial.sdk.internal.core.listeners.TaskQueue.class);
        self(container, im.getsocial.sdk.internal.c.c.Initializer.class);
        self(container, im.getsocial.sdk.internal.c.f.Acquisition2.class);
        self(container, im.getsocial.sdk.internal.c.f.MobileSdk2.class);
        self(container, im.getsocial.sdk.notifications.internal.repository.PushNotificationRepository.class);
        self(container, im.getsocial.sdk.notifications.internal.repository.NotificationRepository.class);
        self(container, im.getsocial.sdk.internal.core.storage.LocalStorage.class);
        self(container, im.getsocial.sdk.internal.app.AppStateHolder.class);
        container.bind(im.getsocial.sdk.internal.core.AndroidSessionTracker.class, im.getsocial.sdk.internal.core.PurchaseTracker.class);
        self(container, im.getsocial.sdk.iap.internal.service.ValidationService.class);
        self(container, im.getsocial.sdk.internal.analytics.AnalyticsEventTracker.class);
        self(container, im.getsocial.sdk.internal.analytics.queue.AnalyticsQueue.class);
        self(container, im.getsocial.sdk.internal.core.network.AcquisitionStatus.class);
        self(container, im.getsocial.sdk.internal.core.config.AppIdStore.class);
        self(container, im.getsocial.sdk.invites.deeplink.DeepLinkReferralManager.class);
        self(container, im.getsocial.sdk.invites.impl.state.ReferralState.class);
        self(container, im.getsocial.sdk.invites.internal.referral.ReferralDataRequester.class);
        self(container, im.getsocial.sdk.internal.language.settings.CommunitiesService.class);
        self(container, im.getsocial.sdk.internal.communities.service.CommunitiesService.class);
        LocalMediaStore.setDirectory(application.getCacheDir());
    }

    private static <T> void self(final ComponentContainer container, final Class<T> cls) {
        container.bind(cls, cls);
    }
}

/*
 * Registers the SDK's service layer in a ComponentContainer: storage, the RPC client factory,
 * session, feed and social graph repositories, referral and invite handling, polling,
 * notifications, analytics and purchase validation. Each registration is skipped when its key is
 * already bound, so earlier or caller-supplied bindings win. Most entries bind a class to itself
 * or to an implementation, built lazily by the container's factory. TaskRunner is a fixed
 * instance, and ThreadPoster comes from a provider that runs on first lookup.
 */
package im.getsocial.sdk.internal.c.bootstrap;

import im.getsocial.sdk.actions.ActionListener;
import im.getsocial.sdk.actions.handlers.BuiltInActionHandler;
import im.getsocial.sdk.internal.async.execution.TaskRunner;
import im.getsocial.sdk.internal.async.execution.TaskRunners;
import im.getsocial.sdk.internal.core.AppConfig;
import im.getsocial.sdk.internal.core.InitStateHolder;
import im.getsocial.sdk.internal.core.MainThreadPoster;
import im.getsocial.sdk.internal.core.ThreadPoster;
import im.getsocial.sdk.internal.core.UserStorage;
import im.getsocial.sdk.internal.core.config.AppIdStore;
import im.getsocial.sdk.internal.core.rpc.client.HadesClientFactory;
import im.getsocial.sdk.iap.internal.service.ValidationService;
import im.getsocial.sdk.iap.state.ValidationState;
import im.getsocial.sdk.internal.time.TimestampHolder;
import im.getsocial.sdk.invites.deeplink.DeepLinkReferralManager;
import im.getsocial.sdk.usercache.UserStateService;
import im.getsocial.sdk.internal.core.net.UserAgentProvider;
import im.getsocial.sdk.internal.util.AppChecks;
import im.getsocial.sdk.internal.analytics.AnalyticsEventTracker;
import im.getsocial.sdk.internal.analytics.queue.AnalyticsQueue;
import im.getsocial.sdk.internal.c.c.Initializer;
import im.getsocial.sdk.internal.c.f.Acquisition2;
import im.getsocial.sdk.internal.c.f.MobileSdk2;
import im.getsocial.sdk.internal.core.AndroidSessionTracker;
import im.getsocial.sdk.internal.core.PurchaseTracker;
import im.getsocial.sdk.internal.core.network.ConnectivityStatus;
import im.getsocial.sdk.internal.core.queue.TaskQueue;
import im.getsocial.sdk.internal.polling.Poller;
import im.getsocial.sdk.internal.polling.PollingService;
import im.getsocial.sdk.internal.server.LocalCommunityServer;
import im.getsocial.sdk.internal.threading.executor.Executor2;
import im.getsocial.sdk.notifications.internal.repository.NotificationRepository;
import im.getsocial.sdk.notifications.internal.repository.PushNotificationRepository;
import im.getsocial.sdk.notifications.internal.store.NotificationStatusStore;
import im.getsocial.sdk.internal.threading.GuardedThreadPoster;

public final class CoreModules {

    public static void bind(final ComponentContainer componentContainer) {

        // Most entries here bind a type to itself, which defers construction to the container's
        // factory until the first get.
        bind(componentContainer, UserStorage.class, UserStorage.class);
        bind(componentContainer, HadesClientFactory.class, HadesClientFactory.class);
        bind(componentContainer, TimestampHolder.class, TimestampHolder.class);
        bind(componentContainer, AppIdStore.class, AppIdStore.class);
        bind(componentContainer, im.getsocial.sdk.internal.session.SessionManager.class, im.getsocial.sdk.internal.session.SessionManager.class);
        bind(componentContainer, im.getsocial.sdk.internal.api.feed.FeedRepository.class, im.getsocial.sdk.internal.api.feed.FeedRepositoryImpl.class);
        bind(componentContainer, im.getsocial.sdk.internal.api.graph.SocialGraphRepository.class, im.getsocial.sdk.internal.api.graph.SocialGraphRepository.class);
        bind(componentContainer, DeepLinkReferralManager.class, DeepLinkReferralManager.class);
        bind(componentContainer, im.getsocial.sdk.invites.internal.channels.InviteChannelManager.class, im.getsocial.sdk.invites.internal.channels.InviteChannelManager.class);
        bind(componentContainer, InitStateHolder.class, InitStateHolder.class);
        bind(componentContainer, im.getsocial.sdk.internal.core.preferences.PreferencesManager.class, im.getsocial.sdk.internal.core.preferences.PreferencesManager.class);
        bind(componentContainer, UserStateService.class, UserStateService.class);
        bind(componentContainer, ValidationState.class, ValidationState.class);

        if (componentContainer.isAvailable(TaskRunner.class)) {
            // The cast picks the fixed-object overload, so the method reference itself is the
            // component, and every lookup gets the same object that forwards to
            // TaskRunners.runTask.
            componentContainer.bind(TaskRunner.class, (TaskRunner) TaskRunners::runTask);
        }

        if (componentContainer.isAvailable(ThreadPoster.class)) {
            // This provider runs on the first get of ThreadPoster, not now, so AppConfig only has
            // to be bound by then. That is why CoreComponentsInstaller can bind AppConfig after
            // this method returns.
            componentContainer.bind(ThreadPoster.class, (ComponentProvider<ThreadPoster>) injector -> {
                final AppConfig appConfig = injector.get(AppConfig.class);
                final MainThreadPoster threadPoster = new MainThreadPoster();

                // With guarding off, callbacks go straight to the MainThreadPoster; with it on,
                // the same poster is wrapped in GuardedThreadPoster. The choice is made once,
                // because the result is cached for the key.
                if (!AppChecks.shouldGuardCallbacks(appConfig)) {
                    return threadPoster;
                } else {
                    return new GuardedThreadPoster(threadPoster);
                }
            });
        }

        // The UserAgentProvider makes the String on the first lookup of this key.
        if (componentContainer.isAvailable(String.class, "UserAgent")) {
            componentContainer.bind(String.class, "UserAgent", new UserAgentProvider());
        }

        if (componentContainer.isAvailable(ActionListener.class, "core_action_listener")) {
            // Bound under the name core_action_listener, so only fields marked Named with that
            // value receive BuiltInActionHandler; an unnamed ActionListener lookup uses a
            // different key.
            componentContainer.bind(ActionListener.class, "core_action_listener", BuiltInActionHandler.class);
        }

        // The components that the SDK's classes inject under their own names, and the server they talk to.
        bind(componentContainer, PollingService.class, Poller.class);
        bind(componentContainer, AndroidSessionTracker.class, PurchaseTracker.class);
        for (final Class cls : new Class[]{LocalCommunityServer.class, ConnectivityStatus.class, Executor2.class,
                TaskQueue.class, im.getsocial.sdk.internal.core.listeners.ListenerRegistry.class, Initializer.class,
                Acquisition2.class, MobileSdk2.class, NotificationRepository.class, PushNotificationRepository.class,
                NotificationStatusStore.class, ValidationService.class, AnalyticsEventTracker.class,
                AnalyticsQueue.class, im.getsocial.sdk.internal.communities.service.CommunitiesService.class}) {
            // cls is a raw Class, which lets the generic helper accept it as both type and
            // implementation, so each type in the array is bound to itself unless it is already
            // bound.
            bind(componentContainer, cls, cls);
        }
    }

    /**
     * Skips the binding when cls already has a provider or a cached instance.
     */
    public static <T> void bind(final ComponentContainer componentContainer, final Class<T> cls, final Class<? extends T> implCls) {
        if (componentContainer.isAvailable(cls)) {
            componentContainer.bind(cls, implCls);
        }
    }
}

package im.getsocial.sdk.internal.c.bootstrap;

import im.getsocial.sdk.actions.ActionListener;
import im.getsocial.sdk.actions.internal.DefaultActionListener;
import im.getsocial.sdk.internal.async.execution.TaskRunner;
import im.getsocial.sdk.internal.async.execution.TaskRunners;
import im.getsocial.sdk.internal.core.AppConfig;
import im.getsocial.sdk.internal.core.InitStateHolder;
import im.getsocial.sdk.internal.core.MainThreadPoster;
import im.getsocial.sdk.internal.core.SdkSettings;
import im.getsocial.sdk.internal.core.SdkSettingsImpl;
import im.getsocial.sdk.internal.core.ThreadPoster;
import im.getsocial.sdk.internal.core.UserStorage;
import im.getsocial.sdk.internal.core.cache.MemoryCache;
import im.getsocial.sdk.internal.core.net.UserAgentProvider;
import im.getsocial.sdk.internal.util.AppChecks;
import im.getsocial.sdk.internal.threading.GuardedThreadPoster;

/**
 * Binds core services, skipping any key that already has a provider or instance.
 */
public final class CoreModules {

    public static void bind(final ComponentContainer componentContainer) {

        bind(componentContainer, UserStorage.class, UserStorage.class);
        bind(componentContainer, im.getsocial.sdk.internal.core.net.client.ApiClient.class, im.getsocial.sdk.internal.core.net.client.ApiClientImpl.class);
        bind(componentContainer, im.getsocial.sdk.internal.api.session.SessionRepository.class, im.getsocial.sdk.internal.api.session.SessionRepositoryImpl.class);
        bind(componentContainer, SdkSettings.class, SdkSettingsImpl.class);
        bind(componentContainer, im.getsocial.sdk.internal.api.auth.AuthRepository.class, im.getsocial.sdk.internal.api.auth.AuthRepositoryImpl.class);
        bind(componentContainer, im.getsocial.sdk.internal.api.feed.FeedRepository.class, im.getsocial.sdk.internal.api.feed.FeedRepositoryImpl.class);
        bind(componentContainer, im.getsocial.sdk.internal.api.graph.SocialGraphRepository.class, im.getsocial.sdk.internal.api.graph.SocialGraphRepository.class);
        bind(componentContainer, im.getsocial.sdk.invites.internal.links.InviteLinkManager.class, im.getsocial.sdk.invites.internal.links.InviteLinkManager.class);
        bind(componentContainer, im.getsocial.sdk.invites.internal.channels.InviteChannelManager.class, im.getsocial.sdk.invites.internal.channels.InviteChannelManager.class);
        bind(componentContainer, InitStateHolder.class, InitStateHolder.class);
        bind(componentContainer, im.getsocial.sdk.internal.core.preferences.PreferencesManager.class, im.getsocial.sdk.internal.core.preferences.PreferencesManager.class);
        bind(componentContainer, MemoryCache.class, MemoryCache.class);
        bind(componentContainer, im.getsocial.sdk.iap.internal.purchases.PurchaseTracker.class, im.getsocial.sdk.iap.internal.purchases.PurchaseTracker.class);

        // The cast fixes the lambda's target type so the ComponentProvider overload is not chosen
        // by mistake.
        if (componentContainer.isAvailable(TaskRunner.class)) {
            componentContainer.bind(TaskRunner.class, (TaskRunner) TaskRunners::runTask);
        }

        if (componentContainer.isAvailable(ThreadPoster.class)) {
            // Resolves AppConfig at the moment ThreadPoster is first requested, so AppConfig must
            // be bound by then.
            componentContainer.bind(ThreadPoster.class, injector -> {
                final AppConfig appConfig = injector.get(AppConfig.class);
                final MainThreadPoster threadPoster = new MainThreadPoster();

                // When callbacks should be guarded, the main-thread poster is wrapped rather than
                // replaced.
                if (!AppChecks.shouldGuardCallbacks(appConfig)) {
                    return threadPoster;
                } else {
                    return new GuardedThreadPoster(threadPoster);
                }
            });
        }

        // This binds a UserAgentProvider object under a String key; a lookup returns that object
        // as is.
        if (componentContainer.isAvailable(String.class, "UserAgent")) {
            componentContainer.bind(String.class, "UserAgent", new UserAgentProvider());
        }

        if (componentContainer.isAvailable(ActionListener.class, "core_action_listener")) {
            componentContainer.bind(ActionListener.class, "core_action_listener", DefaultActionListener.class);
        }
    }

    /**
     * Same first-wins rule as in CoreComponentsInstaller: an existing binding is left in place.
     */
    public static <T> void bind(final ComponentContainer componentContainer, final Class<T> cls, final Class<? extends T> implCls) {
        if (componentContainer.isAvailable(cls)) {
            componentContainer.bind(cls, implCls);
        }
    }
}

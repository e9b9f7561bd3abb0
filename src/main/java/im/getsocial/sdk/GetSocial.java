/*
 * A static facade over SDK start-up, session, current user, language and device info. Every method
 * builds a new helper object (MainUseCase, SessionStarter, LifecycleUseCase, LanguageObserver and
 * others) on each call and delegates to it, so this class keeps no state of its own and any state
 * is held by those helpers or the container from EventBus.injector. The only fixed call order is
 * in initWithApplication: set up components, set the media cache directory, register lifecycle and
 * UI, initialize with the configured app id, then start polling.
 */
package im.getsocial.sdk;

import android.app.Application;

import im.getsocial.sdk.actions.Action;
import im.getsocial.sdk.actions.dispatch.ActionDispatcher;
import im.getsocial.sdk.communities.CurrentUser;
import im.getsocial.sdk.communities.Identity;
import im.getsocial.sdk.communities.OnCurrentUserChangedListener;
import im.getsocial.sdk.internal.c.bootstrap.ComponentContainer;
import im.getsocial.sdk.internal.c.bootstrap.EventBus;
import im.getsocial.sdk.internal.c.bootstrap.SdkInitializer;
import im.getsocial.sdk.internal.core.ConfigKey;
import im.getsocial.sdk.internal.core.ConfigReader;
import im.getsocial.sdk.internal.device.DeviceInfo;
import im.getsocial.sdk.internal.polling.PollingService;
import im.getsocial.sdk.internal.server.LocalMediaStore;
import im.getsocial.sdk.internal.language.observer.LanguageObserver;
import im.getsocial.sdk.internal.session.LifecycleUseCase;
import im.getsocial.sdk.internal.session.MainUseCase;
import im.getsocial.sdk.internal.session.SessionStarter;
import im.getsocial.sdk.useractions.CurrentUserListeners;
import im.getsocial.sdk.useractions.IdentityLogin;
import im.getsocial.sdk.useractions.CurrentUserReader;
import im.getsocial.sdk.ui.UiFacade;

/**
 * A static interface for SDK initialization, current user, language and device information.
 */
public final class GetSocial {

    /**
     * Entry point for the app's Application.onCreate (through SdkBootstrap.init): sets up the SDK's components,
     * registers the lifecycle callbacks and initializes the SDK with the app id from getsocial.json.
     */
    public static void initWithApplication(Application application) {
        // Runs first because the next lines look up the ConfigReader and PollingService through
        // the component container, which is read from EventBus.injector only after this call.
        SdkInitializer.init(application);
        LocalMediaStore.setDirectory(application.getCacheDir());
        ComponentContainer container = EventBus.injector.container;
        // Lifecycle callbacks and the UI facade are registered before MainUseCase.init runs on the
        // following line.
        start(application);
        init(container.get(ConfigReader.class).getString(ConfigKey.appId));
        // Polling is started right after init returns, as the last step of start-up.
        container.get(PollingService.class).start();
    }

    /**
     * Can be called on its own: it registers lifecycle callbacks and initializes the UI but does
     * not initialize the SDK.
     */
    public static void start(Application application) {
        new LifecycleUseCase().registerCallbacks(application);
        UiFacade.initialize(application);
    }

    /**
     * Passes null to MainUseCase.init in place of an app id.
     */
    public static void init() {
        new MainUseCase().init(null);
    }

    public static void init(String appId) {
        new MainUseCase().init(appId);
    }

    /**
     * Unlike the other init overloads, this one starts with a user identity and reports its result
     * through the callbacks.
     */
    public static void init(Identity userIdentity, CompletionCallback onSuccess, FailureCallback onFailure) {
        new MainUseCase().init(userIdentity, onSuccess, onFailure);
    }

    public static boolean isInitialized() {
        return new MainUseCase().isInitialized();
    }

    /**
     * If the SDK is already initialized, the runnable runs at once on the caller's thread;
     * otherwise it is queued on MainUseCase.
     */
    public static void addOnInitializeListener(Runnable onInitialize) {
        if (new MainUseCase().isInitialized()) {
            onInitialize.run();
        } else {
            new MainUseCase().enqueue(onInitialize);
        }
    }

    public static void reset(CompletionCallback onSuccess, FailureCallback onFailure) {
        new SessionStarter().reset(onSuccess, onFailure);
    }

    public static void resetUser(final CompletionCallback onSuccess, FailureCallback onFailure) {
        new SessionStarter().resetUser(onSuccess, onFailure);
    }

    public static void switchUser(Identity userIdentity, final CompletionCallback onSuccess, FailureCallback onFailure) {
        new IdentityLogin().login(userIdentity, onSuccess, onFailure);
    }

    public static CurrentUser getCurrentUser() {
        // Synchronous, with no callback, and returns whatever CurrentUserReader holds at the
        // moment of the call.
        return new CurrentUserReader().getCurrentUser();
    }

    /**
     * The returned string is the id that removeOnUserChangedListener expects.
     */
    public static String addOnCurrentUserChangedListener(OnCurrentUserChangedListener listener) {
        return new CurrentUserListeners().addListener(listener);
    }

    public static void removeOnUserChangedListener(String listenerId) {
        new CurrentUserListeners().removeListener(listenerId);
    }

    public static String getLanguage() {
        return new LanguageObserver().getLanguage();
    }

    /**
     * Returns the boolean from LanguageObserver.setLanguage unchanged.
     */
    public static boolean setLanguage(String language) {
        return new LanguageObserver().setLanguage(language);
    }

    public static void handleOnStartUnityEvent() {
        new LifecycleUseCase().scheduleUnityStart();
    }

    /**
     * The version is a string literal in code, not read from configuration.
     */
    public static String getSdkVersion() {
        return "7.3.0";
    }

    public static void handle(Action action) {
        new ActionDispatcher().dispatch(action);
    }

    /**
     * Each call creates a new DeviceInfo and returns its answer.
     */
    public final static class Device {

        public static String getIdentifier() {
            return new DeviceInfo().getIdentifier();
        }

        public static boolean isTestDevice() {
            return new DeviceInfo().isTestDevice();
        }

    }
}

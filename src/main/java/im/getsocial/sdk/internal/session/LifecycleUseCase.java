/*
 * Tracks the app moving between foreground and background to send session analytics, forward deep
 * links, fire a pending invite callback once and open a pending clicked push notification.
 * registerCallbacks hooks the Application's activity lifecycle and wraps the default uncaught
 * exception handler. A pause only marks PAUSING and schedules a delayed check that turns it into
 * PAUSED and stores the inactive time. A resume cancels that check, and runs trackAppSessionEvent
 * only when coming from PAUSED or NOT_STARTED. Active and inactive timestamps are shared through
 * two LocalStorage keys.
 */
package im.getsocial.sdk.internal.session;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import im.getsocial.sdk.CompletionCallback;
import im.getsocial.sdk.internal.clock.Clock;
import im.getsocial.sdk.internal.analytics.AnalyticsEventTracker;
import im.getsocial.sdk.internal.app.ActivityLifecycleAdapter;
import im.getsocial.sdk.internal.app.AppState;
import im.getsocial.sdk.internal.app.AppStateHolder;
import im.getsocial.sdk.internal.app.UnityPlatform;
import im.getsocial.sdk.internal.core.AndroidSessionTracker;
import im.getsocial.sdk.internal.core.InitStateHolder;
import im.getsocial.sdk.internal.core.ThreadPoster;
import im.getsocial.sdk.internal.c.bootstrap.Inject;
import im.getsocial.sdk.internal.core.storage.LocalStorage;
import im.getsocial.sdk.internal.task.BaseTask;
import im.getsocial.sdk.invites.deeplink.DeepLinkReferralManager;
import im.getsocial.sdk.invites.impl.state.ReferralState;
import im.getsocial.sdk.notifications.internal.PushNotifications;
import im.getsocial.sdk.notifications.usecases.NotificationClickHandler;
import im.getsocial.sdk.notifications.internal.payload.NotificationPayload;
import im.getsocial.sdk.notifications.internal.model.ReceivedNotification;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

public class LifecycleUseCase extends BaseTask {

    /**
     * Evaluates to 60; trackAppSessionEvent compares the gap between clock.getTime() and the
     * stored inactive timestamp against it, so a gap of 61 starts a new session and a gap of 60
     * does not.
     */
    public static final  long SESSION_TIMEOUT_SECONDS          = TimeUnit.SECONDS.convert(1, TimeUnit.MINUTES);
    /**
     * A stored timestamp of 0 is read as never set.
     */
    private static final long DID_BECOME_ACTIVE_TIME_NOT_SET  = 0L;
    /**
     * Same sentinel as the active time, so one check against 0 covers both keys.
     */
    private static final long DID_BECOME_INACTIVE_TIME_NOT_SET = DID_BECOME_ACTIVE_TIME_NOT_SET;

    @Inject
    public ThreadPoster     threadPoster;
    @Inject
    public AppStateHolder   appStateHolder;
    @Inject
    public InitStateHolder  initStateHolder;
    @Inject
    public AndroidSessionTracker androidSessionTracker;
    @Inject
    public Clock                 clock;
    @Inject
    public AnalyticsEventTracker eventTracker;
    @Inject
    public DeepLinkReferralManager deepLinkReferralManager;

    @Inject
    public ReferralState referralState;

    @Inject
    public LocalStorage localStorage;

    /**
     * Holds hash codes of intents already passed on, so two distinct intents with equal hash codes
     * count as one and the second yields no deep link.
     */
    public final Set<Integer> handledIntents = new HashSet<>();

    // returns the intent's data string only the first time this intent is seen
    private String consumeIntentData(final Intent intent) {
        if (intent == null) {
            return null;
        }
        // Set.add returns false for a hash code already present, so an intent passed on in
        // onActivityCreated is not passed on again by the following onActivityResumed.
        if (!this.handledIntents.add(intent.hashCode())) {
            return null;
        }
        return intent.getDataString();
    }

    public final void scheduleUnityStart() {
        final LifecycleUseCase that = this;
        // The handler is bound to the main looper, so the Unity start event runs on the main
        // thread 100 ms later, whichever thread calls this.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                that.handleOnStartUnityEvent();
            }
        }, 100);
    }

    public final void registerCallbacks(final Application application) {
        application.registerActivityLifecycleCallbacks(new ActivityLifecycleAdapter() {

            // if the app is still pausing, mark it as paused and remember when it became inactive
            public final Runnable becomeInactiveTask = new Runnable() {
                @Override
                public void run() {
                    // A resume in the meantime sets RESUMED, so this check fails and no inactive
                    // time is written.
                    if (appStateHolder.getState() == AppState.PAUSING) {
                        appStateHolder.setState(AppState.PAUSED);
                        log.debug("LifecycleUseCase.applicationDidBecomeInactive()");
                        long endTime = clock.getTime();
                        log.debug("LifecycleUseCase.trackAppSessionEvent -> Set app session end time: " + endTime);
                        localStorage.putLong("application_did_become_inactive_event_timestamp", endTime);
                    }
                }
            };

            @Override
            public void onActivityCreated(final Activity activity, final Bundle savedInstanceState) {
                // A null result, for a missing or already handled intent, is still passed to the
                // manager.
                deepLinkReferralManager.onDeepLinkReceived(consumeIntentData(activity.getIntent()));
            }

            @Override
            public void onActivityPaused(final Activity activity) {
                deepLinkReferralManager.reset();

                // A pause followed by a resume within 500 ms never reaches PAUSED, so it does not
                // count as leaving the app.
                appStateHolder.setState(AppState.PAUSING);
                scheduler.postDelayed(becomeInactiveTask, 500);
            }

            @Override
            public void onActivityResumed(final Activity activity) {
                final AppState state = appStateHolder.getState();
                // From PAUSING the resume is treated as continuing the session and no session
                // event is tracked.
                boolean needsSessionTrack = state == AppState.PAUSED ||
                                            state == AppState.NOT_STARTED;
                appStateHolder.setState(AppState.RESUMED);
                handleResume(activity.getIntent());

                // RESUMED is set before cancelling, so even if the task has already run it saw
                // RESUMED and did nothing.
                scheduler.cancel(becomeInactiveTask);
                if (needsSessionTrack) {
                    trackAppSessionEvent();

                    // Analytics session tracking above runs regardless; only the session tracker
                    // start waits for initialization.
                    if (initStateHolder.isInitialized()) {
                        androidSessionTracker.onStart();
                    }
                }
            }
        });

        // The handler present before registration is kept, so a crash is reported to analytics
        // first and then still reaches it.
        final Thread.UncaughtExceptionHandler previousUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, throwable) -> {
            handleUncaughtException(previousUncaughtExceptionHandler, thread, throwable);
        });
    }

    private void handleUncaughtException(Thread.UncaughtExceptionHandler handler, Thread thread, Throwable throwable) {
        eventTracker.trackError(throwable);
        // With no prior handler the throwable is only tracked.
        if (handler != null) {
            handler.uncaughtException(thread, throwable);
        }
    }

    /**
     * Runs on every resume: deep link first, then the pending invite callback, then any pending
     * clicked push notification.
     */
    private void handleResume(Intent intent) {
        deepLinkReferralManager.onDeepLinkReceived(consumeIntentData(intent));

        log.debug("LifecycleUseCase.onResume()");
        CompletionCallback callback = referralState.getCompletionCallback();
        if (callback == null) {
            log.debug("LifecycleUseCase.onResume -> No pending callback to notify");
        } else {
            log.debug("LifecycleUseCase.onResume() -> notify pending invite callback: " + callback);
            // clear the pending callback before notifying it
            referralState.setCompletionCallback(null);
            callback.onSuccess();
        }

        // Read from LocalStorage on each resume and handed to a new NotificationClickHandler as a
        // click.
        NotificationPayload pendingNotification = PushNotifications.getPending(localStorage);
        if (pendingNotification == null) {
            log.debug("LifecycleUseCase: no pending push notifications");
            return;
        }
        log.debug("LifecycleUseCase.processPendingClickedPushNotification(" + pendingNotification.getJson() + ")");
        new NotificationClickHandler().onNotificationClicked(new ReceivedNotification(pendingNotification));
    }

    private void handleOnStartUnityEvent() {
        log.debug("LifecycleUseCase.handleOnStartUnityEvent()");
        ThreadPoster threadPoster = this.threadPoster;
        // Only a ThreadPoster that is a UnityPlatform receives the start event; anything else just
        // logs a warning.
        if (threadPoster instanceof UnityPlatform) {
            ((UnityPlatform) threadPoster).handleOnStart();
        } else {
            log.warn("LifecycleUseCase.handleOnStartUnityEvent() called on non-Unity app, that's not OK.");
        }
    }

    /**
     * Example: with active 1000, inactive 1100 and now 1200, the gap of 100 exceeds 60, so a
     * session end for 1000 to 1100 and a new start are tracked, the inactive key is removed and
     * active becomes 1200; with now 1130 the gap of 30 tracks nothing and only active moves to
     * 1130.
     */
    private void trackAppSessionEvent() {
        log.debug("LifecycleUseCase.trackAppSessionEvent()");

        long lastBecameActive = this.localStorage.getLong("application_did_become_active_event_timestamp");
        long lastBecameInactive = this.localStorage.getLong("application_did_become_inactive_event_timestamp");

        // an inactive time without an active time is ignored
        if (lastBecameActive == DID_BECOME_ACTIVE_TIME_NOT_SET) {
            lastBecameInactive = DID_BECOME_INACTIVE_TIME_NOT_SET;
        }

        log.debug("LifecycleUseCase.trackAppSessionEvent -> becomeActive: " + lastBecameActive + ", becomeInactive: " + lastBecameInactive);

        // An inactive time of 0, or one dropped because no active time exists, means a fresh
        // session starts.
        if (lastBecameInactive == DID_BECOME_INACTIVE_TIME_NOT_SET) {
            log.debug("LifecycleUseCase.trackAppSessionEvent -> Track app session start");
            eventTracker.trackEvent("app_session_start", new HashMap<String, String>());
        } else {
            boolean sessionTimedOut = (clock.getTime() - lastBecameInactive) > SESSION_TIMEOUT_SECONDS;
            if (sessionTimedOut) {
                log.debug("LifecycleUseCase.trackAppSessionEvent -> Track app session end");
                eventTracker.trackSessionEnd(lastBecameActive, lastBecameInactive);

                log.debug("LifecycleUseCase.trackAppSessionEvent -> Track app session start");
                eventTracker.trackEvent("app_session_start", new HashMap<String, String>());

                // With the inactive key gone, a later call without a completed pause takes the
                // session-start branch.
                this.localStorage.remove("application_did_become_inactive_event_timestamp");
            }
        }
        // Written on every call, so a short absence still moves the active time and the next
        // session end reports from the latest resume.
        long now = clock.getTime();
        log.debug("LifecycleUseCase.trackAppSessionEvent -> Set app session start time: " + now);
        this.localStorage.putLong("application_did_become_active_event_timestamp", now);
    }
}

/*
 * Drives SDK initialization and runs deferred work once it succeeds. Both init overloads hand a
 * callback to the Initializer, which then starts an InitUseCase either with an app id or with a
 * user identity. On success any pending clicked push notification is opened, then the TaskQueue is
 * flushed, in that order. enqueue feeds that same queue, and isReady reports the shared
 * initialization state.
 */
package im.getsocial.sdk.internal.session;

import im.getsocial.sdk.CompletionCallback;
import im.getsocial.sdk.FailureCallback;
import im.getsocial.sdk.communities.Identity;
import im.getsocial.sdk.internal.core.InitStateHolder;
import im.getsocial.sdk.internal.c.bootstrap.Inject;
import im.getsocial.sdk.internal.c.c.Initializer;
import im.getsocial.sdk.internal.c.d.Logger;
import im.getsocial.sdk.internal.c.d.LoggerFactory;
import im.getsocial.sdk.internal.core.queue.TaskQueue;
import im.getsocial.sdk.internal.task.BaseTask;
import im.getsocial.sdk.notifications.usecases.NotificationClickHandler;
import im.getsocial.sdk.notifications.internal.payload.NotificationPayload;
import im.getsocial.sdk.notifications.internal.model.ReceivedNotification;
import im.getsocial.sdk.notifications.internal.repository.PushNotificationRepository;

public class MainUseCase extends BaseTask {

    public static final Logger logger = LoggerFactory.getLogger(MainUseCase.class);

    @Inject
    public Initializer initializer;
    @Inject
    public InitStateHolder initStateHolder;
    @Inject
    public PushNotificationRepository pushNotificationRepository;
    @Inject
    public TaskQueue taskQueue;

    /**
     * Success path for the app-id overload; it has no caller completion to notify.
     */
    private void finishInit() {
        processPendingPushNotificationIfNeeded();
        this.taskQueue.flush();
    }

    /**
     * Tasks go into the queue that each successful init flushes.
     */
    public final void enqueue(final Runnable task) {
        this.taskQueue.post(task);
    }

    @Override
    public final boolean isReady() {
        // Reads the shared InitStateHolder, which LifecycleUseCase also checks before starting the
        // session tracker.
        return this.initStateHolder.isInitialized();
    }

    public final void init(final Identity user,
                           final CompletionCallback completion,
                           final FailureCallback failure) {
        logger.debug("MainUseCase.init(" + user + ")");
        // The Initializer supplies onInitialized to the lambda; initWithCallback receives it but
        // passes only the caller's failure callback to InitUseCase.
        this.initializer.init(onInitialized -> initWithCallback(user, completion, failure, onInitialized));
    }

    private void processPendingPushNotificationIfNeeded() {
        logger.debug("MainUseCase.processPendingPushNotificationIfNeeded()");
        // Pending notifications come from the repository here, while LifecycleUseCase reads them
        // through PushNotifications and LocalStorage.
        NotificationPayload pendingNotification = pushNotificationRepository.getPending();
        if (pendingNotification == null) {
            logger.debug("MainUseCase.processPendingPushNotificationIfNeeded -> No notification to process.");
            return;
        }
        logger.debug("MainUseCase.processPendingPushNotification(" + pendingNotification.getJson() + ")");
        new NotificationClickHandler().onNotificationClicked(new ReceivedNotification(pendingNotification));
    }

    private void initWithCallback(Identity user,
                                  CompletionCallback completion,
                                  FailureCallback failure,
                                  FailureCallback initComplete) {
        // A null app id selects the identity path; on success onInitSuccess runs, on failure the
        // caller's failure callback.
        new InitUseCase().execute(null, user, () -> onInitSuccess(completion), failure);
    }

    /**
     * The notification and flush come before completion, so the caller is notified only after
     * queued tasks were flushed.
     */
    private void onInitSuccess(CompletionCallback completion) {
        processPendingPushNotificationIfNeeded();
        this.taskQueue.flush();
        completion.onSuccess();
    }

    public final void init(final String appId) {
        logger.debug("MainUseCase.init(" + appId + ")");
        this.initializer.init(onInitialized -> initWithString(appId, onInitialized));
    }

    private void initWithString(String appId, FailureCallback initComplete) {
        // A null user selects the app-id path; the Initializer's callback serves as the failure
        // handler and finishInit runs on success.
        new InitUseCase().execute(appId, null, this::finishInit, initComplete);
    }
}

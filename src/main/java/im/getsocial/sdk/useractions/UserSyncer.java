/*
 * Sends the app configuration to storage's updateSession as a task, but only once initialization
 * has completed.
 */
package im.getsocial.sdk.useractions;

import im.getsocial.sdk.internal.VoidResult;
import im.getsocial.sdk.internal.core.AppConfig;
import im.getsocial.sdk.internal.core.InitStateHolder;
import im.getsocial.sdk.internal.c.bootstrap.Inject;
import im.getsocial.sdk.internal.task.BaseTask;

/**
 * Sends the app configuration in the background once the SDK is initialized.
 */
public final class UserSyncer extends BaseTask {

    @Inject
    public InitStateHolder initState;

    @Inject
    public AppConfig appConfig;

    public final void syncIfInitialized() {
        // Before initialization nothing is queued or deferred; a later call has to trigger the
        // sync.
        if (initState.isInitialized()) {
            execute(this::sync);
        }
    }

    private VoidResult sync() {
        return getStorage().updateSession(appConfig);
    }
}
